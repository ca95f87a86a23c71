/*
 * Broadcast receiver bound to one SimpleModeAnimActivity: an intent whose action is exactly
 * "finish_activity" (case-sensitive) makes it call finishAndKill on that activity, while null
 * intents and other actions are ignored.
 */
package com.coloros.scenemode.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.text.StringsKt;

public final class SimpleModeAnimReceiver extends BroadcastReceiver {
    public final SimpleModeAnimActivity activity;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (StringsKt.equals(action, "finish_activity", false)) {
            activity.finishAndKill();
        }
    }

    public SimpleModeAnimReceiver(SimpleModeAnimActivity simpleModeAnimActivity) {
        this.activity = simpleModeAnimActivity;
    }
}
