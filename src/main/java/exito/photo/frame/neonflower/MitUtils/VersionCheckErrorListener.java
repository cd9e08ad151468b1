package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VersionCheckErrorListener implements Response.ErrorListener {

    private final Activity activity;

    public VersionCheckErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.getLocalClassName(), "Update check failed", error);
    }
}
