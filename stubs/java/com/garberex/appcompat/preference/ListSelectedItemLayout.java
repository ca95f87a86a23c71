// Stand-in for the COUI list item layout (com.garberex.appcompat.preference.ListSelectedItemLayout): keeps its position in the group.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListSelectedItemLayout extends LinearLayout {
    public int positionInGroup;

    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPositionInGroup(int position) {
        positionInGroup = position;
    }
}
