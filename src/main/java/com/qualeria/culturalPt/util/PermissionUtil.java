/*
 * Checks and requests runtime permissions on behalf of one activity.
 */
package com.qualeria.culturalPt.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private Activity activity;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is already held.
     */
    public boolean checkPermissions(String... permissions) {
        // An empty list leaves nothing to check, so the method returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void permissionsGet(String[] permissions, int requestCode) {
        // The answer comes back asynchronously to the activity's onRequestPermissionsResult with
        // this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
