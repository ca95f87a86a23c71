/*
 * An activity base class that, after the parent's onCreate setup, adds each created instance to
 * the shared AppConfig.activityTracker.
 */
package com.coloros.scenemode;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.coloros.scenemode.commons.BaseSettingsActivity;

import config.AppConfig;

@SuppressLint("Registered")
public class BaseModeSettingsActivity extends BaseSettingsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.activityTracker.add(this);
    }
}
