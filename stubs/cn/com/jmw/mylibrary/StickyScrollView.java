// Stand-in for StickyScrollView (cn.com.jmw.mylibrary), which no registry serves: a ScrollView.
// The library pins marked children to the top while they scroll past; this stand-in scrolls
// plainly and pins nothing, so b stays null. Members keep the names the app's code uses.
package cn.com.jmw.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    /** The child held at the top, or null. */
    public View b;
    /** How far the held child is pushed up from the top, in pixels. */
    public float c;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The left edge of v measured from the left of this view's only child. */
    public int getLeftForViewRelativeOnlyChild(View v) {
        int left = v.getLeft();
        View child = getChildAt(0);
        while (v.getParent() != child && v.getParent() instanceof View) {
            v = (View) v.getParent();
            left += v.getLeft();
        }
        return left;
    }
}
