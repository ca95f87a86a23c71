// Stand-in for the UI library's bottom-sheet keyboard adjuster.
package panel;

public class KeyboardAdjuster {
    public final AdjustResizeAfterR adjustResize = new AdjustResizeAfterR();
}
