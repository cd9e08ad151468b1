package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

public class DialogPrivacyClickListener extends MainPrivacyClickListener {

    public DialogPrivacyClickListener(Activity activity) {
        super(activity);
    }
}
