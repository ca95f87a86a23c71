package helper

import android.content.Context
import com.coloros.scenemode.simplemode.SimplemodeApplication

/** The application context, set by SimplemodeApplication.onCreate. */
object AppStartHelper {
    @JvmStatic
    fun appContext(): Context = SimplemodeApplication.INSTANCE

    @JvmStatic
    fun getAppContext(): Context = appContext()
}
