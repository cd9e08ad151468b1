/*
 * Base activity that requests runtime permissions only when needed and reports the outcome to
 * subclasses through onPermissionGranted and onPermissionDenied, keyed by request code.
 * requestPermissionsIfNeeded drops permissions already held and calls the grant callback at once
 * when none remain. Otherwise it shows the system prompt, whose answer arrives in
 * onRequestPermissionsResult. A refusal shows a snackbar with a SETTING action before the denial
 * callback runs.
 */
package exito.photo.frame.neonflower.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import exito.photo.frame.neonflower.MitUtils.SnackbarSettingsListener;
import exito.photo.frame.neonflower.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    /**
     * Request codes for the two actions; subclasses switch on them in onPermissionGranted.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 100;
    public static final int REQUEST_GALLERY_PERMISSION = 200;

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    /**
     * Example: asking for CAMERA and two storage permissions when only CAMERA is held leaves two
     * in the filtered list. Each of those checks as PERMISSION_DENIED (-1), so the sum is -2, not
     * PERMISSION_GRANTED (0), and the system prompt opens. When all three are held the filtered
     * list is empty and the grant callback runs without any prompt.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        permissions = filterDeniedPermissions(permissions);

        // if needed to obtain any of permissions
        if (permissions.length != 0) {

            boolean shouldShowRequestPermissionRationale = false;
            int result = 0;
            for (String permission : permissions) {
                result += ContextCompat.checkSelfPermission(RuntimePermissionsActivity.this, permission);
                shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                        ActivityCompat.shouldShowRequestPermissionRationale(RuntimePermissionsActivity.this, permission);
            }

            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }

        } else {
            onPermissionGranted(requestCode);
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is 0 when granted and negative when denied, so the sum is 0 only when every
        // permission was granted; an empty array, which the system sends when the request is
        // interrupted, counts as denied.
        int sum = 0;
        for (int aGrantResult : grantResults) {
            sum += aGrantResult;
        }

        if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            try {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .setAction("SETTING", new SnackbarSettingsListener(this))
                        .setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.CYAN);
                snackbar.show();
                // The denial callback runs only after the snackbar is shown; an exception while
                // building the snackbar is logged and skips the callback.
                onPermissionDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestCameraPermission() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, REQUEST_CAMERA_PERMISSION);

    }

    public void requestGalleryPermission() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, REQUEST_GALLERY_PERMISSION);
    }

    /**
     * Returns the permissions not yet granted, in their original order; an empty input gives an
     * empty array.
     */
    public String[] filterDeniedPermissions(String[] permissions) {
        List<String> permissionList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        String[] strArray = new String[permissionList.size()];
        strArray = permissionList.toArray(strArray);
        return strArray;
    }
}
