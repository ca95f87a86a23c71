// Stand-in for the seedling SDK's callback registry (seedling.callback.CallBackRegistry): result callbacks by
// action and time, and bundle to text.
package seedling.callback

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

object CallBackRegistry {
    /** Result callbacks (result code, action, flag) waiting for their answer, by [buildKey]. */
    @JvmField
    val callBackMap = ConcurrentHashMap<String, (Int, String?, Int) -> Unit>()

    @JvmStatic
    fun bundleToString(bundle: Bundle): String =
        bundle.keySet().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }

    fun buildKey(action: String?, time: Long): String = "$action#$time"

    /** Hands the result to the callback once; the entry is dropped. */
    fun notifyCallBack(resultCode: Int, key: String, callback: ((Int, String?, Int) -> Unit)?, action: String?, flag: Int, time: Long) {
        callBackMap.remove(key)
        callback?.invoke(resultCode, action, flag)
    }
}
