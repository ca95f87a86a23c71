/*
 * Panel fragment that supplies a SimpleModeFunctionPickFragment as its content and the
 * sm_text_service string as its title, and finishes its hosting activity when it is destroyed, so
 * dismissing the panel also closes a screen such as ChangeServiceActivity that exists only to show
 * it.
 */
package com.coloros.shortcut.ui.view;

import android.app.Activity;
import android.content.Context;

import com.coloros.scenemode.R;

public final class SimpleModeFunctionPickPanelFragment extends BasePanelFragment {
    @Override // com.coloros.shortcut.ui.view.BasePanelFragment
    public final SimpleModeFunctionPickFragment getContentFragment() {
        SimpleModeFunctionPickFragment fragment = new SimpleModeFunctionPickFragment();
        // The content fragment gets this panel's own arguments, so values the caller put on the
        // panel reach the pick screen; null arguments pass on as null.
        fragment.setArguments(getArguments());
        return fragment;
    }

    @Override // com.coloros.shortcut.ui.view.BasePanelFragment
    public final String getTitle(Context context) {
        return getResources().getString(R.string.sm_text_service);
    }

    @Override // com.coloros.shortcut.ui.view.BasePanelFragment, androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, in which case there is nothing to
        // finish.
        if (activity != null) {
            activity.finish();
        }
    }
}
