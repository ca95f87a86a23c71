// Stand-in for the UI library's COUIEditText: an EditText whose label animation stores its values in W and V.
package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class COUIEditText extends AppCompatEditText {
    /** Label alpha and label height, written by the edit text's animators. */
    public float W;
    public int V;

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
