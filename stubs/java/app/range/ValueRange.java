// Stand-in for the physics engine's value range: the point where the range starts.
package app.range;

import ui.geometry.Transform;

public class ValueRange {
    public final Transform start = new Transform(0);
}
