/*
 * Checks a set of runtime permissions and asks for only the missing ones in a single request.
 */
package com.fentano.lawyer.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    /**
     * 申请尚未授予的权限
     *
     * @return 是否已全部授予
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            // Answers arrive later in the activity's onRequestPermissionsResult with request code
            // 1, so false means "asked", not "refused". An empty array returns true without
            // prompting.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), 1);
        }
        return denied.isEmpty();
    }
}
