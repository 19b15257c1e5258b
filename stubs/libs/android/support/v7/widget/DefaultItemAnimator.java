package android.support.v7.widget;

/**
 * Stand-in for android.support.v7.widget.DefaultItemAnimator (recyclerview-v7 25.x): the RecyclerView
 * stand-in does not animate item changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {

    public DefaultItemAnimator() {
    }
}
