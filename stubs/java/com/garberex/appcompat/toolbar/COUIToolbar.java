// Stand-in for the UI library's COUIToolbar: an AppCompat Toolbar whose title can be centred.
package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean titleCenterStyle;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTitleCenterStyle(boolean center) {
        titleCenterStyle = center;
        requestLayout();
    }

    /** A centred title sits in the middle of the bar when it fits there clear of the menu; else it stays at the start. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!titleCenterStyle) {
            return;
        }
        TextView title = null;
        int menuLeft = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionMenuView && child.getVisibility() != GONE) {
                menuLeft = Math.min(menuLeft, child.getLeft());
            } else if (child instanceof TextView && ((TextView) child).getText().equals(getTitle())) {
                title = (TextView) child;
            }
        }
        int mid = (r - l) / 2;
        int half = title == null ? 0 : title.getMeasuredWidth() / 2;
        if (title != null && half <= Math.min(mid - getContentInsetStart(), menuLeft - mid)) {
            title.layout(mid - half, title.getTop(), mid - half + title.getMeasuredWidth(), title.getBottom());
        }
    }
}
