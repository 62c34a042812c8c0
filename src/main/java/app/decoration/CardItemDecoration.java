package app.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the device cards of the home carousel: 4dp on each side of a card, so
 * neighbouring cards sit 8dp apart.
 */
public class CardItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                view.getResources().getDisplayMetrics());
        outRect.left = half;
        outRect.right = half;
    }
}
