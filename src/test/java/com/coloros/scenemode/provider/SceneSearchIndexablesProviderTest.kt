/*
 * Queries the settings search provider's raw-data table and checks the single row it returns for
 * simple mode: its title string, the action and target activity that open the guide, and its key.
 * When the feature set reports a foldable device, the same query returns no rows.
 */
package com.coloros.scenemode.provider

import android.content.Context
import android.net.Uri
import com.coloros.scenemode.R
import com.oplus.content.OplusFeatureConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SceneSearchIndexablesProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val rawData = Uri.parse("content://com.coloros.scenemode.search/settings/indexables_raw")

    @Test
    fun rawDataQueryGivesTheSimpleModeRowPointingAtTheGuide() {
        context.contentResolver.query(rawData, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(context.getString(R.string.scene_mode_title), it.getString(it.getColumnIndex("title")))
            assertEquals("oplus.intent.action.SIMPLE_MODE_ANIM", it.getString(it.getColumnIndex("intentAction")))
            assertEquals("com.coloros.scenemode.view.SimpleModeAnimActivity", it.getString(it.getColumnIndex("intentTargetClass")))
            assertEquals("scene_mode", it.getString(it.getColumnIndex("key")))
        }
    }

    @Test
    fun foldDeviceGetsNoRow() {
        // The feature set is shared across tests, so the finally block empties it even when the
        // assertion fails.
        OplusFeatureConfigManager.features.add("oplus.hardware.type.fold")
        try {
            context.contentResolver.query(rawData, null, null, null, null)!!.use { assertEquals(0, it.count) }
        } finally {
            OplusFeatureConfigManager.features.clear()
        }
    }
}
