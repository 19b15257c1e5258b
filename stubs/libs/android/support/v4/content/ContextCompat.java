package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for android.support.v4.content.ContextCompat (support-compat 25.x): the framework permission check.
 */
public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
