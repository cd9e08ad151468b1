package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.content.DialogInterface;

public class UpdateClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLinks.rateApp(activity);
    }
}
