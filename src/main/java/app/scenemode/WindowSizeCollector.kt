/*
 * Shared callback that appends each (height, width) entry it receives to
 * DisplayUtils.supportWindowSizeList, keeping the order it is called in.
 */
package app.scenemode

import android.util.Pair

class WindowSizeCollector private constructor() : (Map.Entry<Int, Int>) -> Unit {
    override fun invoke(entry: Map.Entry<Int, Int>) {
        val key = entry.key
        val value = entry.value

        SceneLog.logDebug("getSupportWindowSizeMap: key: $key, value: $value")

        // Duplicates are not filtered here, and the list grows with every call.
        DisplayUtils.supportWindowSizeList.add(Pair.create(key, value))
    }

    companion object {
        @JvmField
        val instance = WindowSizeCollector()
    }
}
