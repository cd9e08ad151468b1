/*
 * Runs the app's home screen, where the user takes a photo or picks one, crops it to a square and
 * hands it to EditActivity, or opens the creations and settings screens. Camera and gallery taps
 * first pass the base class permission check. That check calls onPermissionGranted, which opens
 * the camera or picker, and onActivityResult then routes each result to the cropper and on to the
 * editor. cameraImageUri carries the capture target across that round trip and survives recreation
 * through the instance state. onCreate also starts a version check and an AdsLoader whose callback
 * fills the ad grid, and the back key opens an exit dialog with its own ad grid.
 */
package exito.photo.frame.neonflower.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.google.android.gms.ads.MobileAds;

import exito.photo.frame.neonflower.MitUtils.AdsGridAdapter;
import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.neonflower.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.neonflower.MitUtils.AdsLoader;
import exito.photo.frame.neonflower.MitUtils.DialogAdsItemClickListener;
import exito.photo.frame.neonflower.MitUtils.DialogNoButtonListener;
import exito.photo.frame.neonflower.MitUtils.DialogPrivacyClickListener;
import exito.photo.frame.neonflower.MitUtils.DialogYesButtonListener;
import exito.photo.frame.neonflower.MitUtils.LoadMakSekure;
import exito.photo.frame.neonflower.MitUtils.MainAdsItemClickListener;
import exito.photo.frame.neonflower.MitUtils.MainPrivacyClickListener;
import exito.photo.frame.neonflower.MitUtils.MediaFileHelper;
import exito.photo.frame.neonflower.MitUtils.RemindLaterListener;
import exito.photo.frame.neonflower.MitUtils.UnderlineTextView;
import exito.photo.frame.neonflower.MitUtils.UpdateClickListener;
import exito.photo.frame.neonflower.MitUtils.VersionCheckErrorListener;
import exito.photo.frame.neonflower.MitUtils.VersionCheckRequest;
import exito.photo.frame.neonflower.MitUtils.VersionCheckResponseListener;
import exito.photo.frame.neonflower.R;
import exito.photo.frame.neonflower.crop.CropImage;
import exito.photo.frame.neonflower.crop.CropImageView;

public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener, AdsLoader.AdsListener {

    public static final int MAX_COUNT = 7;
    /**
     * Static, so one value is shared by every instance and by callers of the static getter and
     * setter below.
     */
    public static long lastActionTime = 0;
    /**
     * Held statically so showUpdateDialog, which has no instance, can store the dialog and
     * onDestroy can dismiss it.
     */
    public static AlertDialog updateDialog;
    public Activity activity;
    public ImageView cameraButton;
    public ImageView galleryButton;
    public ImageView creationButton;
    public ImageView settingsButton;
    public TextView privacyPolicyText;
    public Uri cameraImageUri;
    public AdsLoader adsLoader;
    public GridView adsGrid;
    public RelativeLayout adsTextLayout;
    public UnderlineTextView privacyLink;
    public boolean statusFlag;
    public Boolean statusValue;

    public LoadMakSekure makSekure;
    /**
     * Filled in onCreate from makSekure; checkForUpdate appends its endpoint path to this value,
     * so it must be set before that call.
     */
    public String baseUrl = "";
    /**
     * Stores the given time in the shared field and returns that same value, so a caller can set
     * and use it in one expression.
     */
    public static long setLastActionTime(long lastActionTime1) {
        lastActionTime = lastActionTime1;
        return lastActionTime1;
    }

    /**
     * Passes the cropped image's Uri to the editor as a string extra under the FINAL_URI key.
     */
    private void startEditActivity(Uri finalFrameUri) {
        Intent editActivityIntent = new Intent(MainActivity.this.getApplicationContext(), EditActivity.class);
        editActivityIntent.putExtra("FINAL_URI", finalFrameUri.toString());
        MainActivity.this.startActivity(editActivityIntent);
    }

    public static long getLastActionTime() {
        return lastActionTime;
    }

    /**
     * Inserts a MediaStore image row holding only a title and description and returns its content
     * Uri, which the camera then writes the photo into; ContentResolver.insert returns null when
     * no row could be created.
     */
    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return MainActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Must run after setContentView, since every lookup goes through the inflated layout; all five
     * views send taps to onClick, which tells them apart by id.
     */
    private void bindViews() {
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        adsGrid = (GridView) findViewById(R.id.ads_gridview);
        cameraButton = (ImageView) findViewById(R.id.btn_cameraCS);
        galleryButton = (ImageView) findViewById(R.id.btn_galleryCS);
        creationButton = (ImageView) findViewById(R.id.btn_mycreationCS);
        settingsButton = (ImageView) findViewById(R.id.btn_settingsCS);
        privacyPolicyText = (TextView) findViewById(R.id.txt_privacypolicy);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
    }

    /**
     * Asks the package manager whether the device reports a camera; openCamera shows a toast
     * instead of launching when it does not.
     */
    private boolean hasCameraFeature() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * The request code 0 must match the camera branch in onActivityResult. cameraImageUri is
     * stored in a field because the camera returns the image through that URI and not through the
     * result intent. Failures are logged, and the user sees nothing.
     */
    private void openCamera() {
        try {
            if (hasCameraFeature()) {

                // Cleared first, so a failed insert leaves no older row for the catch to delete.
                cameraImageUri = null;
                cameraImageUri = createImageUri();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(cameraIntent, 0);

            } else {
                Toast.makeText(MainActivity.this, "Sorry! Your device doesn't support Camera.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cameraImageUri != null) {
                MediaFileHelper.deleteImage(getApplicationContext(), cameraImageUri);
            }
        }
    }

    /**
     * Request code 1 is the gallery branch of onActivityResult, which reads the chosen image's Uri
     * from the result intent's data. A launch failure is only logged.
     */
    private void openGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 1);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onAdsLoaded() {

        // The grid and its label are made visible only when the loader returned at least one item;
        // with an empty list they stay as the layout set them.
        if (adsLoader.adsItems.size() != 0) {
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.adsItems);
            adsGrid.setAdapter(adapter);
            adsGrid.setOnItemClickListener(new MainAdsItemClickListener(this));
        }
    }

    /**
     * Reached either at once, when every permission was already held, or later from the permission
     * result; the request code tells which button the user tapped.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                openCamera();
                break;
            case REQUEST_GALLERY_PERMISSION:
                openGallery();
                break;

        }
    }

    /**
     * Left empty, so after a refusal the user sees only the base class snackbar and the tapped
     * action is dropped.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 0: camera capture, 1: gallery pick, 203: crop result
        if (requestCode == 0) {
            try {
                // On success the placeholder Uri from openCamera now holds the photo and goes to
                // the cropper; a cancelled or failed capture deletes that row, so no empty image
                // entry is left in MediaStore.
                if (resultCode == RESULT_OK) {
                    cropImage(cameraImageUri);
                } else {
                    MediaFileHelper.deleteImage(getApplicationContext(), cameraImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The three checks are separate ifs, and each request code matches only one of them. data
        // is the picker's result intent and getData gives the chosen image's Uri; any exception
        // here, a null intent included, is only logged.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            try {
                Uri selectedImageUri = data.getData();
                cropImage(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The cropper reports back under its own request code: success sends the result Uri to the
        // editor, its error code shows a toast, and a cancel does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                try {
                    startEditActivity(result.getUri());
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onBackPressed() {

        // The back key never finishes the activity here; it always opens the exit dialog instead.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {

        // Camera and gallery taps only request permissions; the launch itself happens in
        // onPermissionGranted. The privacy link opens only while ConnectivityReceiver reports a
        // connection and otherwise does nothing.
        switch (v.getId()) {
            case R.id.btn_cameraCS:
                requestCameraPermission();
                break;
            case R.id.btn_galleryCS:
                requestGalleryPermission();
                break;
            case R.id.btn_mycreationCS:
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), CreationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_settingsCS:
                Intent intentSettings = new Intent(MainActivity.this.getApplicationContext(), SettingsActivity.class);
                startActivity(intentSettings);
                break;
            case R.id.txt_privacypolicy:
                if (ConnectivityReceiver.isConnected()) {
                    String privacyUrl = getString(R.string.privacy_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(privacyUrl)));
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, since Android rejects requestWindowFeature
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, getString(R.string.APP_ID));
        activity = this;
        // Restores the capture target when the activity is recreated, for example while the camera
        // app is in front, so the camera branch of onActivityResult still has the Uri to crop or
        // delete.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        bindViews();
        // activity was assigned above first, because the loader, the ad grid adapters and the exit
        // dialog are all built with it.
        adsLoader = new AdsLoader(activity);
        privacyLink = (UnderlineTextView) findViewById(R.id.privacy);
        privacyLink.setOnClickListener(new MainPrivacyClickListener(this));

        makSekure = new LoadMakSekure(activity);
        // baseUrl must be set before checkForUpdate, which builds its request address from it.
        baseUrl = makSekure.MitAdsService();
        checkForUpdate();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate under the same cameraImageUri key.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the dialog sits in a static field, it is dismissed and the field cleared here,
        // so no reference to a destroyed activity's dialog is kept.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    @Override
    public void requestCameraPermission() {
        // A camera capture also asks for both storage permissions; the base class filters out any
        // of the three that are already held before the system prompt.
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, REQUEST_CAMERA_PERMISSION);

    }

    @Override
    public void requestGalleryPermission() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, REQUEST_GALLERY_PERMISSION);
    }

    /**
     * Sends a POST to baseUrl plus check_version_code through the Volley queue held by
     * AppController. The reply and any network error go to the two listeners, and only an
     * exception while building or queueing the request is caught here.
     */
    public void checkForUpdate() {

        try {
            String urlUpdate = baseUrl + "check_version_code";

            VersionCheckRequest updateCheckRequest =
                    new VersionCheckRequest(MainActivity.this, Request.Method.POST, urlUpdate, new VersionCheckResponseListener(this), new VersionCheckErrorListener(this));
            AppController.getInstance().addToRequestQueue(updateCheckRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each back press. It cannot be cancelled by the back key or an outside
     * touch, so only its Yes and No buttons act on it; both listeners get the dialog itself.
     */
    public void showExitDialog() {

        final Dialog exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_onbackdialog, null);
        ImageView exitNoButton = (ImageView) promptView.findViewById(R.id.btn_no_backadsdialog);
        ImageView exitYesButton = (ImageView) promptView.findViewById(R.id.btn_yes_backadsdialog);
        LinearLayout dialogAdsLinear = (LinearLayout) promptView.findViewById(R.id.layout_bdadstext);
        GridView dialogAdsGrid = (GridView) promptView.findViewById(R.id.ads_gridview);
        UnderlineTextView privacylink = (UnderlineTextView) promptView.findViewById(R.id.privacy);

        privacylink.setOnClickListener(new DialogPrivacyClickListener(this));

        exitDialog.setContentView(promptView);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        // Copies the dialog window's current attributes and overrides only the size: full width,
        // with the height wrapping the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = exitDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Exit ads appear only when online and when the loader holds at least one exit item;
        // otherwise the grid stays as the layout set it.
        if (ConnectivityReceiver.isConnected()) {
            if (adsLoader.exitAdsItems.size() != 0) {
                dialogAdsGrid.setVisibility(View.VISIBLE);
                dialogAdsLinear.setVisibility(View.VISIBLE);
                AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.exitAdsItems);
                dialogAdsGrid.setAdapter(adapter);
                dialogAdsGrid.setOnItemClickListener(new DialogAdsItemClickListener(this));
            }
        }
        exitNoButton.setOnClickListener(new DialogNoButtonListener(this, exitDialog));
        exitYesButton.setOnClickListener(new DialogYesButtonListener(this, exitDialog));

    }

    /**
     * Starts the crop screen for a fixed 1:1 square with guidelines on; its result returns to
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri imageUri) {

        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON).e(false)
                .setFixAspectRatio(true).setAspectRatio(1, 1).start(MainActivity.this);

    }

    /**
     * Static, so it can be called with any Activity. The dialog is kept in updateDialog for
     * onDestroy, and because it is cancelable the back key or an outside touch also closes it.
     */
    public static void showUpdateDialog(Activity activity) {
        updateDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update", new UpdateClickListener(activity))
                .setNegativeButton("Remind Me Later", new RemindLaterListener()).create();
        updateDialog.setCancelable(true);
        updateDialog.show();

    }

}
