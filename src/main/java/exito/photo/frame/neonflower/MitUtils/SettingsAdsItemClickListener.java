package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

public class SettingsAdsItemClickListener extends MainAdsItemClickListener {

    public SettingsAdsItemClickListener(Activity activity) {
        super(activity);
    }
}
