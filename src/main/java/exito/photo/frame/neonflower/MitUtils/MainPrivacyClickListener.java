package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.neonflower.R;

/**
 * Opens the privacy policy. With no connection the tap does nothing.
 */
public class MainPrivacyClickListener implements View.OnClickListener {

    private final Activity activity;

    public MainPrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ConnectivityReceiver.isConnected()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
        }
    }
}
