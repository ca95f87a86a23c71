// Stand-in for the UI library's COUIStepperView: a stepper whose value (a.a, kept within min..max by a.a(int)) moves by unit.
package com.garberex.appcompat.stepper;

import android.content.Context;
import android.widget.LinearLayout;

public class COUIStepperView extends LinearLayout {
    public final Value a = new Value();
    public int unit = 1;

    public COUIStepperView(Context context) {
        super(context);
    }

    public static class Value {
        public int a;
        public int min;
        public int max = Integer.MAX_VALUE;

        public void a(int value) {
            a = Math.max(min, Math.min(max, value));
        }
    }
}
