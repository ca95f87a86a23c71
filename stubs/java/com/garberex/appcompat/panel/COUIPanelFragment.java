// Stand-in for the UI library's COUIPanelFragment: a panel page (drag handle, toolbar f, title area e, content
// container g holding the child-fragment containers `container` and `panel_child_content`; d is the drag handle) with its touch and key listeners, whether it may be dragged (c), an init hook a() and a show hook b().
package com.garberex.appcompat.panel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

public class COUIPanelFragment extends Fragment {
    public View.OnTouchListener h;
    public DialogInterface.OnKeyListener l;
    public Boolean c;
    public View e;
    public COUIToolbar f;
    public View d;
    public View g;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        COUIPanelContentLayout panel = new COUIPanelContentLayout(inflater.getContext());
        panel.dragView = new View(panel.getContext());
        panel.addView(panel.dragView, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        e = new View(panel.getContext());
        panel.addView(e, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        f = new COUIToolbar(panel.getContext());
        f.setVisibility(View.GONE);
        panel.addView(f, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout content = new FrameLayout(panel.getContext());
        content.setId(com.coloros.scenemode.R.id.content_fragment);
        panel.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout childContainer = new FrameLayout(panel.getContext());
        childContainer.setId(com.coloros.scenemode.R.id.container);
        content.addView(childContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout panelChild = new FrameLayout(panel.getContext());
        panelChild.setId(com.coloros.scenemode.R.id.panel_child_content);
        content.addView(panelChild, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d = panel.dragView;
        g = content;
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a((COUIPanelContentLayout) view);
    }

    /** Called once the panel's view exists, with that view. */
    public void a(COUIPanelContentLayout panel) {
    }

    /** Called once the panel's dialog is shown. */
    public void b() {
    }
}
