/*
 * Runs the simple mode backup and restore plugins through their full life cycle against a
 * temporary folder, then checks the settings and preferences that come back. restoreFrom calls
 * onCreate, onPreview, onPrepare, onRestore and onDestroy in that order, and returns the onDestroy
 * bundle, where BR_RESULT is read. The backup root goes into the first BREngineConfig argument and
 * the restore root into the second. The second test restores from an empty folder and expects a
 * failure result.
 */
package com.coloros.scenemode.backuprestore

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.host.listener.ProgressHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BackupRestoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = context.getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE)
    private val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun restoreFrom(root: String): Bundle {
        val plugin = SimpleModeRestorePlugin()
        plugin.onCreate(context, BRPluginHandler(), BREngineConfig(null, root))
        plugin.onPreview(Bundle())
        plugin.onPrepare(Bundle())
        plugin.onRestore(Bundle())
        return plugin.onDestroy(Bundle())
    }

    @Test
    fun backupWithSimpleModeOnThenRestoreIntoResetStateGivesFlagAndValuesBack() {
        // The created service is not used afterwards; the call only requires that it builds.
        Robolectric.buildService(SimpleModeBRPluginService::class.java).create().get()
        val cr = context.contentResolver
        // The system font_scale is 1.0 while the stored preference holds 1.15, so a restored 1.15
        // can only come from the backup file.
        Settings.System.putFloat(cr, "font_scale", 1.0f)
        Settings.Secure.putInt(cr, "simple_mode_enabled", 1)
        prefs.edit().putFloat("font_scale", 1.15f).putInt("density_size", 408)
            .putInt("display_density_index_manual", 1).commit()
        defaultPrefs.edit().putString("card", CARD).commit()
        val root = folder.root.path

        val backup = SimpleModeBackupPlugin()
        val handler = BRPluginHandler()
        backup.onCreate(context, handler, BREngineConfig(root, null))
        backup.onPreview(Bundle())
        backup.onPrepare(Bundle())
        backup.onBackup(Bundle())
        // A finished backup gives result 1 and a single progress report with COMPLETED_COUNT 1,
        // and it leaves a non-empty file under Setting/SimpleMode.
        assertEquals(1, backup.onDestroy(Bundle()).getInt(ProgressHelper.BR_RESULT))
        assertEquals(1, handler.progress.single().getInt(ProgressHelper.COMPLETED_COUNT))
        assertTrue(File(root, "Setting/SimpleMode/SimpleMode.xml").length() > 0)

        // Every backed-up value is cleared and the mode flag is turned off, so each value asserted
        // after the restore must come from the file.
        prefs.edit().clear().commit()
        defaultPrefs.edit().clear().commit()
        Settings.Secure.putInt(cr, "simple_mode_enabled", 0)

        assertEquals(1, restoreFrom(root).getInt(ProgressHelper.BR_RESULT))
        assertEquals(1, Settings.Secure.getInt(cr, "simple_mode_enabled"))
        assertEquals(1.15f, prefs.getFloat("font_scale", 0f))
        assertEquals(408, prefs.getInt("density_size", 0))
        assertEquals(1, prefs.getInt("display_density_index_manual", 0))
        // The restore also sets a flag key that the backup never wrote.
        assertTrue(prefs.getBoolean("change_simple_mode_restore_settings_enable", false))
        assertEquals(CARD, defaultPrefs.getString("card", null))
    }

    @Test
    fun restoreWithoutBackupFileReportsFailureAndLeavesModeOff() {
        // An empty folder holds no backup file. The result is 2 with fail_reason 100, and the mode
        // flag, never set in this test, reads as its default 0.
        val result = restoreFrom(folder.root.path)
        assertEquals(2, result.getInt(ProgressHelper.BR_RESULT))
        assertEquals(100, result.getInt("fail_reason"))
        assertEquals(0, Settings.Secure.getInt(context.contentResolver, "simple_mode_enabled", 0))
    }

    companion object {
        /**
         * The card list is kept as one JSON string and must come back unchanged in the default
         * preferences.
         */
        private const val CARD = "{\"child\":[{\"cardId\":4,\"alreadyAdded\":true}]}"
    }
}
