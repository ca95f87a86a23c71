// Stand-in for the UI library's anchored-dialog layout state: the dialog window, its anchor, a fixed point and an offset.
package app.guide;

import android.graphics.Point;
import android.view.View;
import android.view.Window;

public class PopupLayoutState implements PopupLayoutProvider {
    public final Window window;
    public final View anchor;
    public final Point point;
    public final Point offset;

    public PopupLayoutState(Window window, View anchor, Point point, Point offset) {
        this.window = window;
        this.anchor = anchor;
        this.point = point;
        this.offset = offset;
    }
}
