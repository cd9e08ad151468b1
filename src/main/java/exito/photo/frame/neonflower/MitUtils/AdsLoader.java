package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Fills the three ad lists (name, icon, link) from the ads service, then calls onAdsLoaded.
 */
public class AdsLoader implements Response.Listener<JSONObject>, Response.ErrorListener {

    public interface AdsListener {
        void onAdsLoaded();
    }

    public List<JSONObject> adsItems = new ArrayList<>();
    public List<JSONObject> exitAdsItems = new ArrayList<>();
    public List<JSONObject> settingsAdsItems = new ArrayList<>();
    private final Activity activity;

    public AdsLoader(Activity activity) {
        this.activity = activity;
        String url = new LoadMakSekure(activity).MitAdsService() + "ads_list";
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(url, this, this));
    }

    private static void addAll(List<JSONObject> items, JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        addAll(adsItems, response.optJSONArray("home"));
        addAll(exitAdsItems, response.optJSONArray("exit"));
        addAll(settingsAdsItems, response.optJSONArray("settings"));
        ((AdsListener) activity).onAdsLoaded();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AdsLoader", "The ads service did not answer", error);
    }
}
