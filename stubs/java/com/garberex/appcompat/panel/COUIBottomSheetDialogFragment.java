// Stand-in for the UI library's COUIBottomSheetDialogFragment: shows its panel fragment e in a COUIBottomSheetDialog a.
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import panel.DialogShowRunnable;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public COUIBottomSheetDialog a;
    public COUIPanelFragment e;
    /** Panel height, and whether the dialog is still to be set up after show. */
    public int g;
    public boolean h = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        a = new COUIBottomSheetDialog(requireContext(), getTheme());
        return a;
    }

    @Override
    public void onStart() {
        super.onStart();
        a.getWindow().getDecorView().post(new DialogShowRunnable(this));
    }
}
