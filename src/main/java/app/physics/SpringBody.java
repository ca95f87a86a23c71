/*
 * Holds one body's state in a spring setup: mass, offset, speed, links to neighbouring bodies,
 * several force vectors, and two TreeNodes. The constructor copies both ranges from a
 * SpringConfig. Only when stiffness and damping are both non-negative does it copy forceSpring
 * into startForce, set positionForce to startForce minus limitRange.start, and keep stiffness and
 * damping as startValue and endValue.
 */
package app.physics;

import app.range.ValueRange;

import ui.geometry.Transform;
import ui.geometry.TransformPair;

public final class SpringBody {
    public float mass;
    public SpringBody prev = null;
    public SpringBody next = null;
    public float offset = 0.0f;
    public float speed = 0.0f;

    public final Transform positionForce = new Transform(0);
    public final Transform velocityForce = new Transform(0);
    public final Transform startForce = new Transform(0);
    public final Transform endForce = new Transform(0);
    public final TransformPair vector = new TransformPair();
    public final Transform springForce;

    public final ValueRange valueRange;
    public final ValueRange limitRange;

    public boolean initialized;

    public final TreeNode startNode;
    public final TreeNode endNode;

    public float startValue;
    public float endValue;

    public SpringBody(Transform springForce, SpringConfig config) {
        this.springForce = springForce;
        this.valueRange = config.startRange;
        this.limitRange = config.endRange;
        this.initialized = false;

        this.startNode = new TreeNode();
        this.endNode = new TreeNode();

        // A negative stiffness or damping returns early. The forces keep the state they were
        // created with, and startValue and endValue stay 0. The defaults, 6 and 0.8, take the full
        // path.
        if (config.stiffness < 0.0f || config.damping < 0.0f) {
            return;
        }

        startForce.set(config.forceSpring);
        positionForce.x = startForce.x;
        positionForce.y = startForce.y;
        // limitRange is used here, so the config's endRange must not be null unless the early
        // return above was taken.
        positionForce.subtract(limitRange.start);

        startValue = config.stiffness;
        endValue = config.damping;
    }
}
