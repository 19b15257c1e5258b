package android.support.v4.view;

import android.view.Gravity;

/**
 * Stand-in for android.support.v4.view.GravityCompat (support-compat 25.x): the framework's relative gravity.
 */
public final class GravityCompat {

    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
