/*
 * Wraps the base context in a configuration that carries the font scale and density stored on the
 * application. These are applied only when a density has been recorded, meaning it is not -1;
 * otherwise the context keeps its current configuration.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.coloros.scenemode.simplemode.SimplemodeApplication

/**
 * Basic dialog box interface class
 */
open class BaseDialogActivity : AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        // Apply the font scale and display density kept by the application
        val configuration: Configuration? = newBase.resources.configuration
        if (SimplemodeApplication.densityDpi != -1) {
            configuration?.fontScale = SimplemodeApplication.fontScale
            configuration?.densityDpi = SimplemodeApplication.densityDpi
        }
        // A null configuration leaves the incoming context unwrapped.
        if (configuration != null) {
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
