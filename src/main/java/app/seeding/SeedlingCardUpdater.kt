/*
 * Sends one JSON payload to every card listed under a single seedling map key, and does nothing
 * when the device lacks seedling card support.
 */
package app.seeding

import android.content.Context
import com.oplus.pantanal.seedling.util.SeedlingTool
import app.scenemode.SceneLog
import org.json.JSONObject

object SeedlingCardUpdater {

    /** 更新所有卡片的数据**/
    fun updateAllCardData(context: Context, jsonObject: JSONObject) {
        if (!SeedlingTool.isSupportSeedlingCard(context)) {
            SceneLog.logDebugWithTag("SeedlingMessage", "updateAllCardData not SupportSeedlingCard")
            return
        }
        // If the key has no entry, no card is updated and nothing is logged. Each listed card gets
        // the same jsonObject.
        SeedlingTool.seedlingCardMap["536878349"]?.forEach {
            SceneLog.logDebugWithTag("SeedlingMessage", "updateAllCardData seedlingCard = $it" + "jsonObject = $jsonObject")
            SeedlingTool.updateData(it, jsonObject)
        }
    }
}
