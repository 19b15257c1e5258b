/*
 * Lays out every adapter item as a child of a vertical LinearLayout, with the offsets from each
 * decoration added to the item's own margins.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7 25.x): a plain vertical list.
 * As in the real list, the items are built at the next pass after setAdapter (posted), so items added
 * to the adapter's data right after setAdapter show too. Every adapter item gets a holder (onCreateViewHolder(this, viewType) + onBindViewHolder) whose itemView
 * is a direct child, in adapter order. notifyDataSetChanged() binds again, keeping the holder of a
 * position while its view type stays the same. Item decorations add their offsets to the item's margins
 * and draw under the items; the layout manager and item animator are kept but the list is always vertical.
 * It does not scroll: items past its height are laid out but clipped.
 */
public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    /**
     * The manager is only stored, and items are laid out without one, whereas the library skips
     * layout when no layout manager is set.
     */
    public void setLayoutManager(LayoutManager layout) {
        this.layoutManager = layout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        // Binds every item again at once, whereas the library only marks the insets dirty and lays
        // out again, without calling onBindViewHolder.
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.attached.add(this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
    }

    /** 按适配器当前数据重建子 View（同一位置、同一 viewType 的 holder 复用） */
    @SuppressWarnings("unchecked")
    void rebuild() {
        Adapter<ViewHolder> adapter = (Adapter<ViewHolder>) this.adapter;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != viewType) {
                if (holder != null) {
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.itemViewType = viewType;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                holder.params = lp instanceof LayoutParams ? (LayoutParams) lp
                        : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp)
                        : lp != null ? new LayoutParams(lp)
                        : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                holder.baseMargins.set(holder.params.leftMargin, holder.params.topMargin,
                        holder.params.rightMargin, holder.params.bottomMargin);
                if (position < holders.size()) {
                    holders.set(position, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, position, holder.params);
            }
            adapter.onBindViewHolder(holder, position);
            applyDecorations(holder);
        }
        while (holders.size() > count) {
            ViewHolder extra = holders.remove(holders.size() - 1);
            removeView(extra.itemView);
        }
        requestLayout();
        invalidate();
    }

    private void applyDecorations(ViewHolder holder) {
        Rect offsets = new Rect();
        Rect sum = new Rect(holder.baseMargins);
        for (ItemDecoration decor : decorations) {
            offsets.setEmpty();
            decor.getItemOffsets(offsets, holder.itemView, this, state);
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        // The library keeps decoration insets apart from the LayoutParams, but here they end up in
        // the item view's own margins, so getLayoutParams() includes them.
        holder.params.setMargins(sum.left, sum.top, sum.right, sum.bottom);
        holder.itemView.setLayoutParams(holder.params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decor : decorations) {
            decor.onDraw(canvas, this, state);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int itemViewType;
        LayoutParams params;
        final Rect baseMargins = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
