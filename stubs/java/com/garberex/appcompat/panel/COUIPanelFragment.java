// Stand-in for the UI library's COUIPanelFragment: a panel page with its touch and key listeners, whether it may be dragged (c), and a show hook b().
package com.garberex.appcompat.panel;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

public class COUIPanelFragment extends Fragment {
    public View.OnTouchListener h;
    public DialogInterface.OnKeyListener l;
    public Boolean c;

    /** Called once the panel's dialog is shown. */
    public void b() {
    }
}
