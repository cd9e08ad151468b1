package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

public class SettingsPrivacyButtonListener extends MainPrivacyClickListener {

    public SettingsPrivacyButtonListener(Activity activity) {
        super(activity);
    }
}
