/*
 * Robolectric tests with native graphics that walk the photo path from MainActivity: gallery pick,
 * crop, edit, save and the creations list, as well as a cancelled camera capture and refused
 * permissions. Results are passed between activities by hand: the test pops the intent an activity
 * started for a result and feeds receiveResult with the code and intent the next activity
 * produced. @Before gives each test a new MainActivity and keeps its controller so it can be
 * recreated. Native graphics let real PNG files be written and decoded, so cropped sizes can be
 * measured.
 */
package exito.photo.frame.neonflower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import exito.photo.frame.neonflower.activity.CreationActivity;
import exito.photo.frame.neonflower.activity.EditActivity;
import exito.photo.frame.neonflower.activity.MainActivity;
import exito.photo.frame.neonflower.crop.CropImage;
import exito.photo.frame.neonflower.crop.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {

    /**
     * Granted before a pick or camera click so no request is shown; also used as the list returned
     * as denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can call recreate() and swap main for the rebuilt instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Writes a fully transparent ARGB PNG of the given size. The name is fixed, so a second call
     * in one test overwrites the first file. The quality value of 100 is ignored for PNG.
     */
    private File picture(int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file in the gallery, runs the crop screen MainActivity starts and hands its result back. */
    private CropImageActivity pickAndCrop(File file) {
        shadowOf(app).grantPermissions(PERMISSIONS);
        main.galleryButton.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Returns the file's Uri as the picked item; MainActivity answers by starting the crop
        // request popped next.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The crop screen may finish during setup, as it does for an unreadable file. Touches and
        // the crop button are then skipped, but its result is still forwarded.
        if (!crop.isFinishing()) {
            // Drags the crop window far past the picture's right edge: it must stay inside.
            crop.cropImageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            crop.cropImageView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000, 0, 0));
            crop.findViewById(R.id.btn_crop).performClick();
        }
        // Hands the crop screen's result code and intent back to main, as the system would once
        // that screen finishes.
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    @Test
    public void galleryPictureIsCroppedSquareIntoEditActivity() throws Exception {
        // An 80x40 picture: a square crop can be at most 40 on a side, so after the far drag the
        // saved image must still be 40x40 and not larger.
        CropImageActivity crop = pickAndCrop(picture(80, 40));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // FINAL_URI carries a Uri string; its file path is decoded to measure the saved crop.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("FINAL_URI")).getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }

    @Test
    public void unreadablePictureGives204AndToast() throws Exception {
        File notes = new File(app.getCacheDir(), "notes.txt");
        // Text content fails bitmap decoding, so the crop screen ends with its error code.
        Files.writeString(notes.toPath(), "not a picture");
        CropImageActivity crop = pickAndCrop(notes);
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledCameraDeletesItsRowAfterRecreation() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Reports a camera as present so the camera button starts a capture intent.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        main.cameraButton.performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // The content row created for the capture, read before the activity is rebuilt.
        Uri row = main.cameraImageUri;
        // Destroys and rebuilds the activity. The delete check passes only if the new instance
        // still finds the row, because the old instance is gone.
        main = controller.recreate().get();
        // A cancelled capture comes back with no data intent.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(row));
    }

    @Test
    public void refusedPermissionShowsSnackbarWhoseSettingOpensAppSettings() {
        // No permissions are granted, so the click asks for them; the denial is then delivered by
        // hand.
        main.galleryButton.performClick();
        int denied = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(MainActivity.REQUEST_GALLERY_PERMISSION, PERMISSIONS, new int[]{denied, denied, denied});
        // Runs the posted work so the snackbar is shown and its action view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen must open for this app's own package.
        assertEquals("package:exito.photo.frame.neonflower", settings.getDataString());
    }

    @Test
    public void savedFrameIsListedInMyCreations() throws Exception {
        // Skips picking and cropping by giving EditActivity a 50x50 PNG directly.
        Intent intent = new Intent(app, EditActivity.class).putExtra("FINAL_URI", Uri.fromFile(picture(50, 50)).toString());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("Saved to My Creations", ShadowToast.getTextOfLatestToast());
        main.creationButton.performClick();
        Intent creations = shadowOf(main).getNextStartedActivity();
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class, creations).setup().get();
        // Exactly one entry is expected: the frame saved above.
        assertEquals(1, activity.creationsGrid.getCount());
    }
}
