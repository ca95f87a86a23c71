// Stand-in for the COUI text view (com.garberex.appcompat.textview.COUITextView): an AppCompat text view.
package com.garberex.appcompat.textview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class COUITextView extends AppCompatTextView {
    public COUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
