package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.neonflower.R;

public class AppLinks {

    public static String getStoreLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink(activity))));
    }

    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_url))));
    }
}
