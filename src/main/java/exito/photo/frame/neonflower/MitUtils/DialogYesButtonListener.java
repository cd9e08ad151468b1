package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DialogYesButtonListener extends DialogNoButtonListener {

    public DialogYesButtonListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.finish();
    }
}
