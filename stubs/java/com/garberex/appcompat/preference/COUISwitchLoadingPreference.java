// Stand-in for the COUI loading switch preference (com.garberex.appcompat.preference.COUISwitchLoadingPreference):
// a SwitchPreferenceCompat whose switch (field a) is a COUISwitch; a tap puts the switch into loading (listener l)
// instead of toggling, and the owner toggles it when loading ends.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;
import com.garberex.appcompat.couiswitch.COUISwitch;

public class COUISwitchLoadingPreference extends SwitchPreferenceCompat {
    public COUISwitch a;
    public COUISwitch.a l;

    public COUISwitchLoadingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(com.coloros.scenemode.R.layout.coui_preference_widget_switch);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        a = (COUISwitch) holder.findViewById(androidx.preference.R.id.switchWidget);
        a.setOnLoadingStateChangedListener(l);
    }

    @Override
    protected void onClick() {
        if (a != null && l != null) {
            a.startLoading();
        } else {
            super.onClick();
        }
    }
}
