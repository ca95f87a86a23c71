// Stand-in for the UI library's edit-text label helper ("c"): holds the label state its animators write.
package com.garberex.appcompat.edittext;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final EditText a;
    public final List<Object> m = new ArrayList<>();
    /** t: edit text height; q: label focus fraction; r: label offset; p: progress. */
    public float t, q, r, p;
    /** o: the label is floating (focused or holding text). */
    public boolean o;

    public c(EditText editText) {
        this.a = editText;
    }

    /** Recomputes whether the label floats and redraws. */
    public void d(boolean animate, boolean force, boolean update) {
        o = a.hasFocus() || a.length() > 0;
        a.invalidate();
    }
}
