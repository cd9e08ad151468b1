package exito.photo.frame.neonflower.MitUtils;

import android.content.DialogInterface;

public class RemindLaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
