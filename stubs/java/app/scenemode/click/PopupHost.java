// Stand-in for the UI library's popup window: a PopupWindow whose content is clipped to the theme's popup corner radius.
package app.scenemode.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.widget.ClipOutlineProvider;

public class PopupHost extends PopupWindow {
    public PopupHost(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.setOutlineProvider(new ClipOutlineProvider(this, 1));
        content.setClipToOutline(true);
    }
}
