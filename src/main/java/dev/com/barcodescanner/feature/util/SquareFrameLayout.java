/*
 * A FrameLayout that measures its height from the width constraint, which makes it square when it
 * is given an exact width.
 */
package dev.com.barcodescanner.feature.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions resolve against the width spec, so an exact width of 300px yields a
        // 300x300 frame. The parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // Set the height equal to the width
    }
}
