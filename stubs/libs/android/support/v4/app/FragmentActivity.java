package android.support.v4.app;

/**
 * Stand-in for android.support.v4.app.FragmentActivity (support-fragment 25.x), name only: Glide 3.7.0's
 * RequestManagerRetriever refers to it (an instanceof test and a support-fragment path) and does not link
 * without it. Nothing extends it here, so Glide takes its framework-Activity path.
 */
public class FragmentActivity extends android.app.Activity {
}
