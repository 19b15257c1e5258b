package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for android.support.v4.app.ActivityCompat (support-compat 25.x): checkSelfPermission (from
 * ContextCompat) and requestPermissions, both over the framework calls.
 */
public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
