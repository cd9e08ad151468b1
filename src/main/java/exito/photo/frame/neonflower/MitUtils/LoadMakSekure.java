package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

import exito.photo.frame.neonflower.R;

/**
 * Gives the ads service's base URL, ending with "/", from the ads_service_url setting.
 */
public class LoadMakSekure {

    private final Activity activity;

    public LoadMakSekure(Activity activity) {
        this.activity = activity;
    }

    public String MitAdsService() {
        return activity.getString(R.string.ads_service_url);
    }
}
