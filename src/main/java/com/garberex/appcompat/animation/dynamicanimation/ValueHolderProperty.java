/*
 * Adapts a FloatValueHolder to FloatPropertyCompat so an animation can drive a plain float: reads
 * and writes go straight to the holder and the object argument is ignored, which is why
 * COUIDynamicAnimation pairs it with a null target.
 */
package com.garberex.appcompat.animation.dynamicanimation;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.FloatValueHolder;

public final class ValueHolderProperty extends FloatPropertyCompat {
    public final FloatValueHolder holder;

    public ValueHolderProperty(FloatValueHolder floatValueHolder) {
        super("FloatValueHolder");
        this.holder = floatValueHolder;
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final float getValue(Object object) {
        return this.holder.getValue();
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final void setValue(Object object, float value) {
        this.holder.setValue(value);
    }
}
