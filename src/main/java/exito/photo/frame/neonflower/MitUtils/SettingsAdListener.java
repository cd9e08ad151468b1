package exito.photo.frame.neonflower.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.neonflower.activity.SettingsActivity;

/**
 * The interstitial is shown on back, so closing it closes the settings screen.
 */
public class SettingsAdListener extends AdListener {

    private final SettingsActivity activity;

    public SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
