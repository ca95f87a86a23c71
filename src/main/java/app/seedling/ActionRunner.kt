/*
 * Mode 0 runs the action with its argument and logs any Throwable instead of rethrowing it; other
 * modes hand action and argument to BaseInterfaceLayerProvider.a.
 */
package app.seedling

import com.oplus.cardwidget.serviceLayer.BaseInterfaceLayerProvider
import com.oplus.pantanal.seedling.util.Logger
import util.StringUtils

class ActionRunner(val mode: Int, val action: (Any?) -> Unit, val argument: Any?) : Runnable {

    override fun run() {
        when (this.mode) {
            0 -> {
                val function = ActionFunction(this.action, this.argument)
                // runCatching catches every Throwable, so a failing action does not escape run.
                runCatching { function.invoke() }.exceptionOrNull()?.let { error ->
                    StringUtils.logThrowable(error, "run action has error:", Logger,
                        "_ERR" + "SEEDLING_SUPPORT_SDK(3000001)")
                }
            }
            else -> BaseInterfaceLayerProvider.a(this.action, this.argument)
        }
    }
}
