// Stand-in for the UI library's spring animation: a COUIDynamicAnimation stepped by its spring force (the fork gives it no start()).
package com.garberex.appcompat.animation.dynamicanimation;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.FloatValueHolder;

public class SpringDynamicAnimation extends COUIDynamicAnimation<SpringDynamicAnimation> {
    public boolean endRequested;
    public float pendingPosition = Float.MAX_VALUE;
    public SpringDynamicForce springForce;

    public SpringDynamicAnimation(FloatValueHolder holder, SpringDynamicForce force) {
        super(holder);
        springForce = force;
    }

    public <K> SpringDynamicAnimation(K target, FloatPropertyCompat<K> property, SpringDynamicForce force) {
        super(target, property);
        springForce = force;
    }
}
