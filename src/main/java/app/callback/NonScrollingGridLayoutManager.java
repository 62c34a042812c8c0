package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that never scrolls vertically: the grid shows all its rows.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {
  @Override
  public final boolean canScrollVertically() {
    return false;
  }

  public NonScrollingGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }
}
