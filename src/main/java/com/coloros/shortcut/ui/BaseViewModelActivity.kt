/*
 * Pins the activity's resources to a fixed display density, then sets up a data-bound layout and a
 * view model. attachBaseContext picks a density before any resources load. It reads a system
 * property through one of two wrappers, chosen by a screen-helper flag. If no value is found, it
 * asks the window manager for the initial density of the default display. onCreate inflates one
 * shared layout and creates the view model from the subclass's first type argument. It then runs
 * the app's startup starter.
 */
package com.coloros.shortcut.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Display
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.scenemode.DisplayUtils
import app.scenemode.SceneLog
import com.coloros.scenemode.R
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.SystemProperties
import com.oplus.wrapper.view.IWindowManager
import java.lang.reflect.ParameterizedType
import app.compat.SystemPropertiesCompat
import config.AppConfig

abstract class BaseViewModelActivity<T : BaseViewModel, S : ViewDataBinding> :
    AppCompatActivity() {

    lateinit var viewModel: T
    /**
     * Declared final, so every subclass gets the same density override.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            val configuration = Configuration(it.resources.configuration).apply {
                // -1 means no density was found; both property reads return it as their default.
                var density = -1
                if (DisplayUtils.screenHelper.isNewOplusOs) {
                    @Suppress("DEPRECATION")
                    density =
                        SystemProperties.getInt("persist.sys.display.density", -1)
                }
                else {
                    density = SystemPropertiesCompat.getInt(
                        "persist.sys.display.density",
                        -1
                    )
                }
                if (density == -1) {
                    // Any failure in the binder lookup is logged, and density stays -1.
                    runCatching {
                        @Suppress("DEPRECATION")
                        density = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE))
                            .getInitialDisplayDensity(Display.DEFAULT_DISPLAY)
                    }.onFailure { t ->
                        SceneLog.logDebugWithTag("BaseViewModelActivity", "getInitialDisplayDensity = $t")
                    }
                }
                // For example, a density of 480 sets densityDpi to 480 and fontScale to 1.0,
                // whatever the user's font size is. At -1 the copied configuration is left as it
                // was.
                if (density != -1) {
                    fontScale = 1.0f
                    densityDpi = density
                }
            }
            // If newBase is null, super receives null and no configuration context is built.
            it.createConfigurationContext(configuration)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<S>(this, R.layout.layout_common_activity)
        // Needs the runtime class to extend this class directly with concrete type arguments. For
        // example, Foo : BaseViewModelActivity<FooVM, FooBinding>() resolves to FooVM. A subclass
        // of Foo would make the ParameterizedType cast fail.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
        SceneLog.logDebugWithTag("BaseViewModelActivity", "initData")
        // viewModel is assigned before the starter runs.
        AppConfig.startup.starter.start(this)
    }
    
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up action finishes the activity; super still decides the return value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
