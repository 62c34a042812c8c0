package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the input fields that inflate their own layout (PwdEdiText).
 */
public abstract class BaseInputView extends RelativeLayout {

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
