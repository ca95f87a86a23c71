// Stand-in for the seedling card host (com.oplus.pantanal.seedling.util.SeedlingTool): no card host unless a run
// sets supported; records the data pushed to each card.
package com.oplus.pantanal.seedling.util

import android.content.Context
import android.os.Bundle
import com.oplus.pantanal.seedling.bean.SeedlingCard
import org.json.JSONObject

object SeedlingTool {
    @JvmField var supported = false
    @JvmField val seedlingCardMap = HashMap<String, MutableList<SeedlingCard>>()
    @JvmField val updates = ArrayList<Pair<SeedlingCard, JSONObject>>()

    fun isSupportSeedlingCard(context: Context): Boolean = supported

    fun isSupportSystemSendIntent(context: Context, bundle: Bundle): Boolean = supported

    fun updateData(card: SeedlingCard, data: JSONObject) {
        updates.add(card to data)
    }
}
