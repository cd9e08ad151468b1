package exito.photo.frame.neonflower.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares this app's store link through a social app, or says that it is not installed.
 */
public class SocialShareHelper {

    private static void share(Activity activity, String packageName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, AppLinks.getStoreLink(activity));
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openFacebook(Activity activity) {
        share(activity, "com.facebook.katana", "Facebook");
    }

    public static void openTwitter(Activity activity) {
        share(activity, "com.twitter.android", "Twitter");
    }

    public static void openWhatsapp(Activity activity) {
        share(activity, "com.whatsapp", "WhatsApp");
    }

    public static void openInstagram(Activity activity) {
        share(activity, "com.instagram.android", "Instagram");
    }
}
