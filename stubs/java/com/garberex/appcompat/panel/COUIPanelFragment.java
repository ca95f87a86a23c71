// Stand-in for the UI library's COUIPanelFragment: a panel page (drag handle, toolbar f, title area e, content
// container) with its touch and key listeners, whether it may be dragged (c), an init hook a() and a show hook b().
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
    /** The panel's view: content layout with drag view d, toolbar f and content frame g; a(layout) runs once it exists. */
    public COUIPanelContentLayout contentLayout;
    public android.view.View d;
    public com.garberex.appcompat.toolbar.COUIToolbar f;
    public android.view.View g;

    public void a(COUIPanelContentLayout layout) {
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentLayout = new COUIPanelContentLayout(inflater.getContext());
        d = contentLayout.getDragView();
        f = new com.garberex.appcompat.toolbar.COUIToolbar(inflater.getContext());
        g = new android.widget.FrameLayout(inflater.getContext());
        contentLayout.addView(f);
        contentLayout.addView(g);
        return contentLayout;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(contentLayout);
    }

    public View.OnTouchListener h;
    public DialogInterface.OnKeyListener l;
    public Boolean c;
    public View e;
    public COUIToolbar f;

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
