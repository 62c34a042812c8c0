package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between list items, none at the outer edges. Built with an orientation (0 horizontal, 1
 * vertical) and a gap in pixels for a linear list, or with two dimension resources (horizontal
 * gap, vertical gap; 0 for none) for a grid, whose columns stay equally wide.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int verticalSpacing;
    /** -1 for a grid, else the orientation of the linear list. */
    public final int orientation;

    public SpacingItemDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.horizontalSpacing = orientation == RecyclerView.HORIZONTAL ? spacing : 0;
        this.verticalSpacing = orientation == RecyclerView.VERTICAL ? spacing : 0;
    }

    public SpacingItemDecoration(Context context, int horizontalRes, int verticalRes) {
        this.orientation = -1;
        this.horizontalSpacing = horizontalRes == 0 ? 0 : context.getResources().getDimensionPixelSize(horizontalRes);
        this.verticalSpacing = verticalRes == 0 ? 0 : context.getResources().getDimensionPixelSize(verticalRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = position > 0 ? horizontalSpacing : 0;
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = position > 0 ? verticalSpacing : 0;
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        // Each column gives up the same width in total, so the columns stay equal.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
