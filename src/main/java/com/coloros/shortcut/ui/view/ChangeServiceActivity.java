/*
 * Shows a bottom sheet on a fresh start: the sheet is not draggable, opens expanded and hosts a
 * SimpleModeFunctionPickPanelFragment, which finishes this activity when it is destroyed. A back
 * press runs the default handling and then finishes the activity, so both leaving the panel and
 * pressing back end the screen.
 */
package com.coloros.shortcut.ui.view;

import android.os.Bundle;

import com.coloros.scenemode.databinding.ActivitySimpleCardEditBinding;
import com.coloros.shortcut.ui.BaseCardEditActivity;
import com.coloros.shortcut.ui.viewmodel.SimpleCardEditViewModel;
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;

public final class ChangeServiceActivity extends BaseCardEditActivity<SimpleCardEditViewModel, ActivitySimpleCardEditBinding> {
    @Override // com.coloros.shortcut.ui.BaseCardEditActivity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity keeps the sheet its fragment manager restored, panel included.
        if (savedInstanceState != null) {
            return;
        }
        COUIBottomSheetDialogFragment bottomSheetDialogFragment = new COUIBottomSheetDialogFragment();
        bottomSheetDialogFragment.draggable = false;
        bottomSheetDialogFragment.needExpand = true;
        bottomSheetDialogFragment.contentFragment = new SimpleModeFunctionPickPanelFragment();
        // The sheet is shown only when there is no saved state, and the tag names it within the
        // support fragment manager.
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "ChangeServiceActivity");
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Finishing after the default handling makes a single back press close the activity
        // whatever that handling did.
        finish();
    }
}
