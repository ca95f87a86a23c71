// Stand-in for the UI library's COUIMaxHeightScrollView: a ScrollView measured no taller than its maximum height.
package com.garberex.appcompat.statement;

import android.content.Context;
import android.widget.ScrollView;

public class COUIMaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public COUIMaxHeightScrollView(Context context) {
        super(context);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
