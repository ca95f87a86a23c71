// Stand-in for the UI library's animation trace switch: tracing is on when the debug property asks for it.
package tracing;

public class AnimationTracker {
    public final boolean traceEnabled = Boolean.getBoolean("debug.coui.animation.trace");
}
