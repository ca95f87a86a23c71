// Stand-in for the UI library's COUIBottomSheetDialogFragment: shows its panel fragment (contentFragment, e) in a
// COUIBottomSheetDialog a, expanded when needExpand, draggable unless draggable is false.
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import panel.DialogShowRunnable;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public COUIBottomSheetDialog a;
    public COUIPanelFragment e;
    public COUIPanelFragment contentFragment;
    public boolean draggable = true;
    public boolean needExpand;
    /** Panel height, and whether the dialog is still to be set up after show. */
    public int g;
    public boolean h = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        a = new COUIBottomSheetDialog(requireContext(), getTheme());
        return a;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(com.coloros.scenemode.R.id.panel_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentFragment != null && savedInstanceState == null) {
            if (contentFragment.c == null) {
                contentFragment.c = draggable;
            }
            e = contentFragment;
            getChildFragmentManager().beginTransaction().replace(view.getId(), contentFragment).commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needExpand) {
            a.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        a.getWindow().getDecorView().post(new DialogShowRunnable(this));
    }
}
