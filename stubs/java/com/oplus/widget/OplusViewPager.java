// Stand-in for the vendor framework's com.oplus.widget.OplusViewPager: an AndroidX ViewPager.
package com.oplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class OplusViewPager extends ViewPager {
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public OplusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
