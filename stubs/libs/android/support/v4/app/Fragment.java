package android.support.v4.app;

/**
 * Stand-in for android.support.v4.app.Fragment (support-fragment 25.x), name only: Glide 3.7.0's
 * RequestManagerRetriever refers to it (SupportRequestManagerFragment extends it) and does not link
 * without it. The app uses no support fragments.
 */
public class Fragment {
}
