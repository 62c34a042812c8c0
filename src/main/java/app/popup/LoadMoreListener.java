package app.popup;

public interface LoadMoreListener {
    /**
     * Called by LoadMoreScrollListener once the end of the list is reached.
     */
    void onLoadMore();
}
