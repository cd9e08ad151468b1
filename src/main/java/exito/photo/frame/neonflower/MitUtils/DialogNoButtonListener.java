package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DialogNoButtonListener implements View.OnClickListener {

    protected final Activity activity;
    private final Dialog dialog;

    public DialogNoButtonListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
