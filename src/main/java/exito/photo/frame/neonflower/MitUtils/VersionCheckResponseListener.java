package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

import exito.photo.frame.neonflower.activity.MainActivity;

/**
 * Shows the update dialog when the service's version code is higher than this app's.
 */
public class VersionCheckResponseListener implements Response.Listener<String> {

    private final Activity activity;

    public VersionCheckResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (new JSONObject(response).getInt("version_code") > VersionCheckRequest.getVersionCode(activity)) {
                MainActivity.showUpdateDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
