/*
 * Launches two activities and then finishes without showing any UI: first the home screen in a new
 * task, then an assistant-screen card detail deep link in a new, cleared task. A failure in either
 * launch is only logged, and afterLaunch and finish run in every case.
 */
package com.coloros.scenemode.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.scenemode.SceneLog;
import helper.AppStartHelper;

public final class EmptyActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent homeIntent = new Intent("android.intent.action.MAIN");
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory("android.intent.category.HOME");
            startActivity(homeIntent);
            Intent cardIntent = new Intent("android.intent.action.VIEW", Uri.parse("assistantscreen://cardstore/detailPage?astActivity=scenemode&astPkg=com.coloros.scenemode&cardType=222220046"));
            // CLEAR_TASK only takes effect alongside NEW_TASK, which is added next.
            cardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            cardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(cardIntent);
        } catch (Throwable e) {
            SceneLog.logErrorWithTag("EmptyActivity", "Failed to open Activity!!!");
        }
        AppStartHelper.afterLaunch();
        finish();
    }
}
