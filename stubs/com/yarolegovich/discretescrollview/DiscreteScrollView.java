// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves. A RecyclerView that scrolls one item at a time: a LinearLayoutManager (horizontal
// unless set otherwise) with a PagerSnapHelper, which keeps track of the item at the centre,
// tells listeners when it changes and lets a transformer restyle items by their distance from
// the centre. Members keep the names the app's code calls them by.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Orientation a new view starts with, as an index into DSVOrientation. */
    public static final int k = DSVOrientation.HORIZONTAL.ordinal();

    /** Told about the item at the centre: once it is first known and whenever it changes. */
    public interface OnItemChangedListener {
        /** holder is null when the item's view is not laid out yet. */
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Told false when the user starts dragging the items and true when they have settled, so
     * that an enclosing pull-to-refresh can stand aside meanwhile.
     */
    public interface DragListener {
        void setRefreshEnabled(boolean enabled);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            clampCurrentItem();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            clampCurrentItem();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            clampCurrentItem();
        }
    };

    private DiscreteScrollItemTransformer itemTransformer;
    private DragListener dragListener;
    private int itemTransitionTimeMillis = 150;
    private boolean needResize;
    private int itemHeight;
    private int currentItem = NO_POSITION;
    private boolean notifyAfterLayout;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = k == DSVOrientation.HORIZONTAL.ordinal() ? HORIZONTAL : VERTICAL;
        layoutManager = new LinearLayoutManager(context, orientation, false);
        super.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Runs before the new child is measured, so changing its height is enough.
                resize(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && dragListener != null) {
                    dragListener.setRefreshEnabled(false);
                } else if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                    if (dragListener != null) {
                        dragListener.setRefreshEnabled(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }

    /** How long smoothScrollToPosition takes to move by the width (or height) of this view. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    /** While true, every item is given the height set by setHeight. */
    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
        resizeChildren();
    }

    /** The height items get while setNeedResize(true) is on; 0 leaves them their own height. */
    public void setHeight(int height) {
        if (itemHeight != height) {
            itemHeight = height;
            resizeChildren();
        }
    }

    public void setListener(DragListener listener) {
        dragListener = listener;
    }

    /** Adds a listener for the centred item. */
    public void l(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    /** The adapter position of the item at the centre, or -1 while there are no items. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** Tells the listeners which item is at the centre now. */
    public void p() {
        if (currentItem == NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        for (OnItemChangedListener listener : new ArrayList<>(itemChangedListeners)) {
            listener.onItemClick(holder, currentItem);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        currentItem = NO_POSITION;
        clampCurrentItem();
    }

    @Override
    public void scrollToPosition(int position) {
        if (!isValidPosition(position)) {
            return;
        }
        super.scrollToPosition(position);
        setCurrentItem(position);
        // After the jump the item sits at an edge; centre it once it is laid out.
        post(() -> {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    scrollBy(distance[0], distance[1]);
                }
            }
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (!isValidPosition(position)) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centre the target instead of bringing it just into view.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                int page = layoutManager.getOrientation() == HORIZONTAL ? getWidth() : getHeight();
                if (page <= 0) {
                    return super.calculateTimeForScrolling(dx);
                }
                return Math.max(1, (int) Math.ceil((double) Math.abs(dx) * itemTransitionTimeMillis / page));
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformer();
        if (notifyAfterLayout) {
            notifyAfterLayout = false;
            // After this layout pass: listeners change other views (texts, sizes) as they are told.
            post(this::p);
        }
    }

    private boolean isValidPosition(int position) {
        Adapter adapter = getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    private void setCurrentItem(int position) {
        if (position != currentItem) {
            currentItem = position;
            notifyAfterLayout = true;
            requestLayout();
        }
    }

    /** Keeps the current item inside the adapter: -1 when empty, else a valid position. */
    private void clampCurrentItem() {
        Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            currentItem = NO_POSITION;
        } else if (currentItem == NO_POSITION) {
            setCurrentItem(0);
        } else if (currentItem >= count) {
            setCurrentItem(count - 1);
        }
    }

    private void updateCurrentItem() {
        View centred = snapHelper.findSnapView(layoutManager);
        if (centred == null) {
            return;
        }
        int position = getChildAdapterPosition(centred);
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            p();
        }
    }

    private void resizeChildren() {
        boolean changed = false;
        for (int i = 0; i < getChildCount(); i++) {
            changed |= resize(getChildAt(i));
        }
        if (changed) {
            requestLayout();
        }
    }

    /** Gives child the item height when resizing is on; true when its height changed. */
    private boolean resize(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!needResize || itemHeight <= 0 || params == null || params.height == itemHeight) {
            return false;
        }
        params.height = itemHeight;
        return true;
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = horizontal ? child.getWidth() : child.getHeight();
            if (size == 0) {
                continue;
            }
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float position = (childCentre - centre) / size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
