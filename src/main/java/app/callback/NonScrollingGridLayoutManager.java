package app.callback;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose f() override always returns false.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {
  @Override
  public final boolean f() {
    return false;
  }

  public NonScrollingGridLayoutManager(int spanCount) {
    super(spanCount);
  }
}
