/*
 * Exercises the simple-mode content provider through its call and insert paths on a 411 by 891 dp
 * xxhdpi screen. Enabling first records the current font scale, volumes, density index and density
 * into shared preferences, and then writes the simple-mode values. Disabling writes the recorded
 * values back. Other methods report the mode, set only the flag, or reapply or restore settings
 * after the launcher loads. A fold device makes every call return null. Each test starts from the
 * device state set in deviceState.
 */
package com.coloros.scenemode.provider

import android.content.Context
import android.database.ContentObserver
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.OplusWindowManager
import app.fold.FoldSettings
import com.coloros.shortcut.FunctionSpecManager
import com.oplus.os.OplusBuild
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.util.SeedlingTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics

/** J3 (the launcher's provider) and J4 (the settings chain it runs), through the declared authority. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SimpleModeProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val cr = context.contentResolver
    private val audio = context.getSystemService(AudioManager::class.java)
    private val prefs = context.getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE)
    private val uri = Uri.parse("content://com.coloros.scenemode.provider")

    /**
     * Builds the extras only when enabled is given, so passing null sends no bundle at all. The
     * exception test and the null-answer checks rely on this.
     */
    private fun launcher(method: String, enabled: Boolean? = null): Bundle? =
        cr.call(uri, method, null, enabled?.let { Bundle().apply { putBoolean("launcherSimpleEnabled", it) } })

    private fun state() = Settings.Secure.getInt(cr, "simple_mode_enabled", 0)
    private fun font() = Settings.System.getFloat(cr, "font_scale", -1f)
    private fun index() = Settings.System.getInt(cr, "display_density_index_manual", -1)
    private fun nav() = Settings.Secure.getInt(cr, "hide_navigationbar_enable", -1)
    private fun power() = Settings.System.getInt(cr, "display_power_percent", -1)
    private fun volumes() = listOf(AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_VOICE_CALL)
        .map { audio.getStreamVolume(it) }

    @Before
    fun deviceState() {
        OplusWindowManager.forcedDensities.clear()
        Settings.System.putFloat(cr, "font_scale", 1.15f)
        Settings.System.putInt(cr, "display_density_index_manual", 1)
        Settings.System.putInt(cr, "display_power_percent", 0)
        Settings.Secure.putInt(cr, "hide_navigationbar_enable", 1)
        Settings.Secure.putInt(cr, "adaptive_sleep", 0)
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0)
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0)
    }

    @Test
    fun launcherEnableRecordsAndAppliesThenDisableRestoresTheEarlierValues() {
        // Worked values for enabling: font 1.15 is recorded and becomes 1.5. Density index 1
        // becomes 2, with 616 forced over the recorded 480 of this xxhdpi screen. Ring,
        // notification and call volumes 3, 4 and 2 are recorded and all set to 7. The
        // navigation-bar hide flag goes from 1 to 0, power percent from 0 to 2, and adaptive sleep
        // from 0 to 1.
        assertNull(launcher("notifySimpleMode", true))
        assertEquals(1, state())
        assertEquals(1.15f, prefs.getFloat("font_scale", 0f))
        assertEquals(listOf(3, 4, 2), listOf("volume_ring", "volume_notification", "volume_call").map { prefs.getInt(it, 0) })
        assertEquals(480, prefs.getInt("density_size", 0))
        assertEquals(1.5f, font())
        assertEquals(2, index())
        assertEquals(616, OplusWindowManager.forcedDensities.last()[1])
        assertEquals(listOf(7, 7, 7), volumes())
        assertEquals(0, nav())
        assertEquals(2, power())
        assertEquals(1, Settings.Secure.getInt(cr, "adaptive_sleep"))

        assertNull(launcher("notifySimpleMode", false))
        assertEquals(0, state())
        assertEquals(1.15f, font())
        assertEquals(1, index())
        assertEquals(480, OplusWindowManager.forcedDensities.last()[1])
        assertEquals(listOf(3, 4, 2), volumes())
        assertEquals(1, nav())
        assertEquals(0, power())
        assertEquals(0, Settings.Secure.getInt(cr, "adaptive_sleep"))
    }

    @Test
    fun launcherAsksTheModeOtaWritesOnlyTheFlagAndInsertRelaysTheChange() {
        // notifyLauncherMode answers with a bundle whose enabled entry mirrors the secure flag.
        assertEquals(false, launcher("notifyLauncherMode")!!.getBoolean("enabled"))
        val extras = Bundle().apply { putBoolean("launcherSimpleEnabled", true) }
        // otaNotifySimpleMode hands back the very bundle it was given and changes only the flag,
        // so the font scale stays 1.15. With no extras it returns null and the flag reads 0.
        assertSame(extras, cr.call(uri, "otaNotifySimpleMode", null, extras))
        assertEquals(1, state())
        assertEquals(1.15f, font())
        assertEquals(true, launcher("notifyLauncherMode")!!.getBoolean("enabled"))
        assertNull(launcher("otaNotifySimpleMode"))
        assertEquals(0, state())
        assertNull(launcher("unknown"))

        val changed = ArrayList<Uri?>()
        cr.registerContentObserver(uri, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, u: Uri?) { changed.add(u) }
        })
        val mode = Uri.withAppendedPath(uri, "mode")
        // Insert on the mode path returns no row and notifies observers of exactly that path.
        assertNull(cr.insert(mode, null))
        assertEquals(listOf(mode), changed)
    }

    @Test
    fun notifyWithoutExtrasThrowsAndTheSameStateChangesNothing() {
        // Without extras, notifySimpleMode throws before touching the flag or any setting.
        assertThrows(NullPointerException::class.java) { launcher("notifySimpleMode") }
        assertEquals(0, state())
        assertEquals(1.15f, font())

        // Asking for the state already in force, off here, records nothing and applies nothing, so
        // the preferences stay empty.
        launcher("notifySimpleMode", false)
        assertEquals(1.15f, font())
        assertTrue(prefs.all.isEmpty())
    }

    @Test
    fun loadFinishedReappliesWithoutRecordingAndRecoversWhenOff() {
        launcher("notifySimpleMode", true)
        // Simulates user edits after enabling: font scale 1.0 and ring volume 1.
        Settings.System.putFloat(cr, "font_scale", 1.0f)
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0)
        val extras = Bundle()
        // With the flag on, loadFinishedLauncher reapplies 1.5 and 7 but leaves the recorded 1.15
        // and 3 in place. It returns the same extras it was given.
        assertSame(extras, cr.call(uri, "loadFinishedLauncher", null, extras))
        assertEquals(1.5f, font())
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_RING))
        assertEquals(1.15f, prefs.getFloat("font_scale", 0f))
        assertEquals(3, prefs.getInt("volume_ring", 0))

        // The OTA call turns the flag off without restoring anything, so the font stays 1.5. The
        // next load-finished call then restores 1.15 and volumes 3, 4 and 2, even with null
        // extras.
        launcher("otaNotifySimpleMode", false)
        assertEquals(1.5f, font())
        cr.call(uri, "loadFinishedLauncher", null, null)
        assertEquals(1.15f, font())
        assertEquals(listOf(3, 4, 2), volumes())
    }

    @Test
    fun foldDeviceAnswersNullToEveryCall() {
        // The fold flag is static, so it is reset in the finally block to keep it from leaking
        // into later tests.
        FoldSettings.foldDevice = true
        try {
            for (method in listOf("notifySimpleMode", "notifyLauncherMode", "loadFinishedLauncher", "otaNotifySimpleMode")) {
                assertNull(launcher(method, true))
            }
            assertEquals(0, state())
            assertEquals(1.15f, font())
        } finally {
            FoldSettings.foldDevice = false
        }
    }

    @Test
    fun modeChangeRefreshesCardsAndTheTorchCallbackFollowsTheMode() {
        val cameras = context.getSystemService(CameraManager::class.java)
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(flash).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(cameras).addCamera("0", flash)
        // The card is filed under the middle field of its id. The update list is cleared so that
        // only updates from this mode change are counted.
        val card = SeedlingCard("1&536878349&1")
        SeedlingTool.supported = true
        SeedlingTool.seedlingCardMap["536878349"] = mutableListOf(card)
        SeedlingTool.updates.clear()
        try {
            launcher("notifySimpleMode", true)
            assertEquals(listOf(card), SeedlingTool.updates.map { it.first })
            val torch = FunctionSpecManager.getInstance()
            launcher("notifySimpleMode", false)
            // With the mode off, a torch change leaves the manually cleared enabled flag alone.
            // After enabling again, the same change sets it to true.
            torch.enabled = false
            cameras.setTorchMode("0", true)
            assertEquals(false, torch.enabled)

            launcher("notifySimpleMode", true)
            cameras.setTorchMode("0", true)
            assertEquals(true, torch.enabled)
        } finally {
            SeedlingTool.supported = false
            SeedlingTool.seedlingCardMap.clear()
        }
    }

    @Test
    fun olderOsWritesTheSameValuesThroughTheProxies() {
        // Older SDK and OS versions take another write path that must land the same values. Both
        // versions are put back to 34 in the finally block.
        OplusBuild.VERSION.SDK_VERSION = 29
        OplusBuild.OS_VERSION = 23
        try {
            launcher("notifySimpleMode", true)
            assertEquals(1, state())
            assertEquals(listOf(1.5f, 2f, 0f, 1f), listOf(font(), index().toFloat(), nav().toFloat(), power().toFloat()))
            launcher("notifySimpleMode", false)
            assertEquals(listOf(1.15f, 1f, 1f, 0f), listOf(font(), index().toFloat(), nav().toFloat(), power().toFloat()))
            assertEquals(listOf(616, 480), OplusWindowManager.forcedDensities.map { it[1] })
        } finally {
            OplusBuild.VERSION.SDK_VERSION = 34
            OplusBuild.OS_VERSION = 34
        }
    }

    @Test
    fun olderOsLeavesTheDensityAloneWhenTheIndexAlreadyMatches() {
        OplusBuild.VERSION.SDK_VERSION = 29
        OplusBuild.OS_VERSION = 23
        // The index is already at the simple-mode value of 2, so enabling forces no density at
        // all.
        Settings.System.putInt(cr, "display_density_index_manual", 2)
        try {
            launcher("notifySimpleMode", true)
            assertEquals(2, index())
            assertEquals(emptyList<Int>(), OplusWindowManager.forcedDensities.map { it[1] })
        } finally {
            OplusBuild.VERSION.SDK_VERSION = 34
            OplusBuild.OS_VERSION = 34
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    fun anIndexPastTheEndOfAShortDensityListGivesItsLastEntry() {
        // On a 320 by 470 dp mdpi screen, enabling still sets index 2. The OTA call then clears
        // only the flag, so the second enable records index 2 together with a density of 160.
        launcher("notifySimpleMode", true)
        assertEquals(2, index())
        launcher("otaNotifySimpleMode", false)
        launcher("notifySimpleMode", true)
        assertEquals(2, prefs.getInt("display_density_index_manual", 0))
        assertEquals(160, prefs.getInt("density_size", 0))
    }
}
