package app.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final LoadMoreListener listener;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager, LoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int visibleCount = this.layoutManager.getChildCount();
        int totalItems = this.layoutManager.getItemCount();
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        // A negative first index never triggers loading.
        if (visibleCount + firstVisible >= totalItems && firstVisible >= 0) {
            this.listener.onLoadMore();
        }
    }
}
