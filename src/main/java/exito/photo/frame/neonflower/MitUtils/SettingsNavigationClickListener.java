package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.view.View;

public class SettingsNavigationClickListener implements View.OnClickListener {

    private final Activity activity;

    public SettingsNavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
