/*
 * Picks one screen density from a list taken from the first source that applies. That is the
 * density property when resolution switching is supported, then DensityOptions reduced to at most
 * three values, then the current densityDpi alone. The index selects from that list, and the last
 * entry is the fallback.
 */
package app.scenemode

import android.content.Context

/**
 * 简约模式工具类，提供分辨率密度值查询。
 */
object DensityUtil {
    /**
     * 根据索引获取对应的密度值。
     * @param context 上下文对象。
     * @param index 密度值索引。
     * @param useIndex 为 true 时返回索引处的密度值，否则返回最后一个。
     */
    @JvmStatic
    fun getDensityForIndex(context:Context, index:Int, useIndex:Boolean):Int{
        val systemDensity = context.resources.displayMetrics.densityDpi

        // Read on every call. The !! below relies on isResolutionSwitchSupported having found a
        // valid value.
        val densityProperty = DisplayUtils.screenHelper.getDensityProperty(context)

        // isResolutionSwitchSupported reads the property again and checks it for 3 or 5 numeric
        // items before this split.
        val densityList = if(DisplayUtils.screenHelper.isResolutionSwitchSupported(context)){
            densityProperty!!.split(",").map {
                Integer.parseInt(it)
            }.toIntArray()
        } else {
            val dense = DensityOptions(context)
            if(dense.selectedIndex < 0){
                // With no selected option the list holds only the system density, so every index
                // and useIndex value returns it.
                intArrayOf(systemDensity)
            } else{
                when {
                    // More than three options are reduced to first, initial and last, so the list
                    // then has three entries.
                    dense.densityValues.size > 3 -> intArrayOf(dense.densityValues[0], dense.initialDensity, dense.densityValues.last())
                    else -> dense.densityValues
                }
            }
        }

        SceneLog.logDebugWithTag("SimpleModeUtil"," index : $index")
        // An index past the end of a short list gives the last entry, as when not dragging.
        val targetDensity = if (useIndex && index < densityList.size) densityList[index] else densityList[densityList.size - 1]
        return targetDensity
    }
}
