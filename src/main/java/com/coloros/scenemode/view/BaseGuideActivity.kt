/*
 * Provides the base class for guide pages. It attaches a context whose density is the device's
 * default display density and whose font scale is fixed at 1. In onCreate, it draws edge to edge,
 * turns off bar contrast scrims, applies the overridable bar colors and installs an insets
 * listener on the content view. Back either leaves directly once guideCompleted is true or opens
 * ShowDialogActivity for result. The matching result then finishes the page.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.SystemProperties
import com.oplus.wrapper.view.IWindowManager
import app.scenemode.SceneLog
import app.scenemode.DisplayUtils.ScreenHelper
import config.AppConfig
import app.scenemode.ui.BaseGuideInsetsListener
import app.compat.SystemPropertiesCompat
import compat.WindowManagerCompat

/**
 * Basic class of the boot page, inheriting AppCompatActivity
 */
abstract class BaseGuideActivity : AppCompatActivity() {
    /**
     * False by default. When true, pressing back leaves the page directly instead of asking to exit learning.
     */
    @JvmField
    var guideCompleted: Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * @return Returns transparent by default
     */
    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * @return Returns R.color.coui_color_background_with_card By default
     * */
    open fun getNavigationBarColor(): Int = getColor(R.color.coui_color_background_with_card)

    final override fun attachBaseContext(newBase: Context) {
        // Apply the default display density with the default font scale
        val configuration: Configuration? = newBase.resources.configuration
        // A context without a display (getDisplay() throws there) uses display 0.
        val displayId = runCatching { newBase.display }.getOrNull()?.displayId ?: 0
        // The density is read first from the persisted display density property. If that property
        // is unset (-1), the window manager's initial density for this display is used.
        var density: Int
        if (ScreenHelper.isNewOplusOs(ScreenHelper.instance)) {
            density = SystemProperties.getInt("persist.sys.display.density", -1)
            if (density == -1) {
                val windowManagerService = IWindowManager.Stub.asInterface(ServiceManager.getService("window"))
                density = windowManagerService.getInitialDisplayDensity(displayId)
            }
        } else {
            density = SystemPropertiesCompat.getInt("persist.sys.display.density", -1)
            if (density == -1) {
                // Only this path catches RemoteException. When it is thrown, density stays -1 and
                // the configuration below is left unchanged.
                try {
                    density = WindowManagerCompat.getInitialDisplayDensity(displayId)
                } catch (e2: RemoteException) {
                    SceneLog.logDebugWithTag("ConfigUtil", "e2 = $e2")
                }
            }
        }
        SceneLog.logDebugIfLoggable("SimplemodeApplication", "getDefaultDisplayDensity-destiny:$density")
        if (density != -1) {
            // The font scale is forced to 1 together with the default density, so the guide layout
            // ignores the user's font size and display size settings.
            configuration?.fontScale = 1f
            configuration?.densityDpi = density
        }
        if (configuration != null) {
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Message shown in the exit dialog when back is pressed before the guide is completed
     */
    open val exitMessageResId: Int
        get() = R.string.sure_exit_learning

    /**
     * Does nothing by default.
     */
    open fun applyWindowInsets(insets: WindowInsets) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 matches the exit dialog started in onBackPressed, and result 1001 from
        // it closes this page as well.
        if (requestCode == 101 && resultCode == 1001) {
            this.finish()
        }
    }

    /**
     * This method is final, so subclasses change back behavior only through guideCompleted and
     * exitMessageResId.
     */
    final override fun onBackPressed() {
        if (guideCompleted) {
            super.onBackPressed()
        } else {
            val exitDialog = Intent(this, ShowDialogActivity::class.java)
            exitDialog.putExtra("key_dialog_type", 2)
            exitDialog.putExtra("key_exit_learning_message", exitMessageResId)
            startActivityForResult(exitDialog, 101)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and setDecorFitsSystemWindows(false) then
        // lets content draw behind the bars.
        AppConfig.EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false)

        val window = this.window
        // With contrast enforcement off, the system adds no scrim, so the colors set just below
        // show as given.
        window.isNavigationBarContrastEnforced = false
        window.isStatusBarContrastEnforced = false

        window.statusBarColor = getStatusBarColor()
        window.navigationBarColor = getNavigationBarColor()
        val content = findViewById<View>(android.R.id.content)
        content.setOnApplyWindowInsetsListener(BaseGuideInsetsListener(this))
    }
}
