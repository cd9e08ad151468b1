package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;

public class DialogAdsItemClickListener extends MainAdsItemClickListener {

    public DialogAdsItemClickListener(Activity activity) {
        super(activity);
    }
}
