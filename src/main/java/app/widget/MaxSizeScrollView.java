/*
 * A ScrollView that limits its measured width and height to maxWidth and maxHeight. onMeasure
 * first measures normally. If either measured size is over its non-zero limit, it measures again
 * with an EXACTLY spec at that limit, while the other dimension keeps the spec it was given. The
 * setters only store the new limit, and it takes effect on the next measure pass.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public final class MaxSizeScrollView extends ScrollView {
    public int maxWidth;
    public int maxHeight;

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int limitWidth = this.maxWidth;
        boolean remeasure = false;
        // A limit of 0 means no limit
        if (limitWidth != 0 && measuredWidth > limitWidth) {
            // Example: with maxWidth 300, a measured width of 480 gives an exact 300 spec, while a
            // measured width of 250 leaves the incoming spec unchanged.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(limitWidth, View.MeasureSpec.EXACTLY);
            remeasure = true;
        }
        int limitHeight = this.maxHeight;
        if (limitHeight != 0 && measuredHeight > limitHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limitHeight, View.MeasureSpec.EXACTLY);
            remeasure = true;
        }
        // Measure again with the capped size when a limit was exceeded
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
    }

    public MaxSizeScrollView(Context context) {
        super(context);
    }

    public interface OnSizeChangeListener {
    }
}
