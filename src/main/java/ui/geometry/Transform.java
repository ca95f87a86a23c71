/*
 * Mutable 2D value with a type tag that only affects how it prints. add, subtract, scale and set
 * change this object in place and ignore the other Transform's type.
 */
package ui.geometry;

public final class Transform {
    // 0 formats as a point, any other value as a transform
    public int type;
    public float x;
    public float y;

    /**
     * Starts at the origin, e.g. Transform(1) gives x 0, y 0, type 1.
     */
    public Transform(int type) {
        this(0.0f, 0.0f);
        this.type = type;
    }

    public Transform(float f, float f2) {
        this.type = 0;
        this.x = f;
        this.y = f2;
    }

    public void add(Transform transform) {
        this.x += transform.x;
        this.y += transform.y;
    }

    /**
     * Scales both axes, e.g. (1.5,2.0) by 2 becomes (3.0,4.0).
     */
    public void scale(float f) {
        this.x *= f;
        this.y *= f;
    }

    public void set(Transform transform) {
        this.x = transform.x;
        this.y = transform.y;
    }

    public void subtract(Transform transform) {
        this.x -= transform.x;
        this.y -= transform.y;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "(" + this.x + "," + this.y + ")";
            default:
                // Scale values are printed as fixed 1.0, since no scale is stored.
                return "Transform{x=" + this.x + ", y=" + this.y + ", scaleX=" + 1.0f +
                        ", scaleY=" + 1.0f + '}';
        }
    }
}
