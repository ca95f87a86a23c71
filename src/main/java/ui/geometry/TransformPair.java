/*
 * Holds start and end Transforms, both created at the origin with type 0.
 */
package ui.geometry;

public final class TransformPair {
    public final Transform end;
    public final Transform start;

    public TransformPair() {
        this.end = new Transform(0);
        this.start = new Transform(0);
    }
}
