// Stand-in for the seedling SDK's callback registry (seedling.callback.CallBackRegistry): bundle to text.
package seedling.callback

import android.os.Bundle

object CallBackRegistry {
    @JvmStatic
    fun bundleToString(bundle: Bundle): String =
        bundle.keySet().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }
}
