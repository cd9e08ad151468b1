package exito.photo.frame.neonflower.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result back.
 */
public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_RESULT_URI = "CROP_RESULT_URI";

    public static Builder activity(Uri imageUri) {
        return new Builder(imageUri);
    }

    /**
     * The crop screen's result, or null when it returned no intent.
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : new CropImageView.CropResult(data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static class Builder {

        private final Intent intent = new Intent();

        Builder(Uri imageUri) {
            intent.setData(imageUri);
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra("guidelines", guidelines);
            return this;
        }

        // Handed to the crop screen as it is given.
        public Builder e(boolean option) {
            intent.putExtra("e", option);
            return this;
        }

        // Fixes the ratio of setAspectRatio.
        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra("fixAspectRatio", fixAspectRatio);
            return this;
        }

        public Builder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra("aspectRatioX", aspectRatioX).putExtra("aspectRatioY", aspectRatioY);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
