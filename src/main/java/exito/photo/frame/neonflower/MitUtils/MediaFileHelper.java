package exito.photo.frame.neonflower.MitUtils;

import android.content.Context;
import android.net.Uri;

public class MediaFileHelper {

    public static void deleteImage(Context context, Uri imageUri) {
        context.getContentResolver().delete(imageUri, null, null);
    }
}
