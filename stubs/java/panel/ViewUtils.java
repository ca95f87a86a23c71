// Stand-in for the UI library's panel view helper: sets one margin (0 left, 1 top, 2 right, 3 bottom) of a view.
package panel;

import android.view.ViewGroup;

public class ViewUtils {
    public static void update(ViewGroup view, int side, int value) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (side == 0) lp.leftMargin = value;
        else if (side == 1) lp.topMargin = value;
        else if (side == 2) lp.rightMargin = value;
        else lp.bottomMargin = value;
        view.setLayoutParams(lp);
    }
}
