/*
 * Default spring parameters: forceSpring at the origin, stiffness 6 and damping 0.8. Both ranges
 * stay null until the caller sets them.
 */
package app.physics;

import app.range.ValueRange;

import ui.geometry.Transform;

public final class SpringConfig {
    public ValueRange startRange;
    public ValueRange endRange;
    public final Transform forceSpring = new Transform(0);
    public float stiffness;
    public float damping;

    public SpringConfig() {
        forceSpring.x = 0.0f;
        forceSpring.y = 0.0f;
        stiffness = 6.0f;
        damping = 0.8f;
    }
}
