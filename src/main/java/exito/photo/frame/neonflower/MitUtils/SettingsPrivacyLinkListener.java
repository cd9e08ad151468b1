package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

public class SettingsPrivacyLinkListener extends MainPrivacyClickListener {

    public SettingsPrivacyLinkListener(Activity activity) {
        super(activity);
    }
}
