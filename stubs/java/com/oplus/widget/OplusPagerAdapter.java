// Stand-in for the vendor framework's com.oplus.widget.OplusPagerAdapter: an AndroidX PagerAdapter.
package com.oplus.widget;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class OplusPagerAdapter extends PagerAdapter {
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
