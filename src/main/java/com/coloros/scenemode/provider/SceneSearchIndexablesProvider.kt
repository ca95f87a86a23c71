/*
 * Gives settings search one raw entry for switching simple mode, so a search hit opens
 * SimpleModeAnimActivity with its animation action. Row i takes its values from index i of the
 * parallel arrays mResData, mKeyWords, mScreenTitle, mTargetAction and mTargetClass, which must
 * therefore keep the same length. The XML-resource and non-indexable-key queries always return
 * empty cursors. Raw data is also empty on fold screens or when there is no context.
 */
package com.coloros.scenemode.provider

import android.database.Cursor
import android.database.MatrixCursor
import android.provider.SearchIndexablesContract
import com.coloros.scenemode.R
import com.coloros.scenemode.simplemode.SimplemodeApplication
import com.coloros.scenemode.view.SimpleModeAnimActivity
import com.oplus.settingslib.provider.OplusSearchIndexablesProvider
import search.IndexableResource
import app.scenemode.SceneLog
import java.util.Locale

class SceneSearchIndexablesProvider() : OplusSearchIndexablesProvider() {
    /**
     * String ids of row i's screen titles, which getArrayScreenTitle joins with ';'.
     */
    private val mScreenTitle = arrayOf(
        intArrayOf(R.string.change_simple_mode, R.string.scene_mode_title)
    )

    /**
     * String ids of row i's keywords, which getKeyWordsString joins with '|' into a single column
     * value.
     */
    private val mKeyWords = arrayOf(
        intArrayOf(R.string.color_display_name, R.string.change_simple_mode_summary,
            R.string.scene_settings, R.string.scene_intelligent, R.string.scene_event,
            R.string.scene_simple, R.string.change_simple_mode_key_words, R.string.accessibility_still_available)
    )

    private val mTargetAction = arrayOf("oplus.intent.action.SIMPLE_MODE_ANIM")

    private val mTargetClass = arrayOf(SimpleModeAnimActivity::class.java.name)

    /**
     * Of each resource, only rank and iconResId reach the cursor in queryRawData.
     */
    private val mResData: Array<IndexableResource> = Array<IndexableResource>(1) {
        IndexableResource().apply {
            userId = -1
            locale = Locale.getDefault()
            enabled = true
            rank = 1
            xmlResId = R.xml.simple_mode_setting_card_static
            className = null
            iconResId = R.drawable.uxtheme_my_toolpanel
        }
    }

    /**
     * Returns null when the provider has no context, which leaves that cursor slot null.
     */
    private fun getKeyWordsString(ids: IntArray): String? {
        SceneLog.logDebugWithTag(TAG, "getKeyWordsString")
        return context?.let { ctx ->
            ids.joinToString("|") { ctx.getString(it) }
        }
    }

    /**
     * Resolves each id against the current locale's resources; returns null without a context.
     */
    private fun getArrayScreenTitle(ids: IntArray): String? = context?.let { ctx ->
        ids.joinToString(";") { ctx.getString(it) }
    }

    private fun getString(id : Int): String? {
        context?.getString(id)?.let {
            return it
        }
        return null
    }

    override fun onCreate(): Boolean {
        SceneLog.logDebugWithTag(TAG, "SceneSearchIndexablesProvider onCreate")
        return true
    }

    override fun queryXmlResources(projection : Array<out String>?) : Cursor? {
        SceneLog.logDebugWithTag(TAG, "queryXmlResources context = $context")
        SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS.let {
            return MatrixCursor(it)
        }
    }

    override fun queryRawData(projection : Array<out String>?): Cursor? {
        SceneLog.logDebugWithTag(TAG, "queryRawData")
        val cursor = MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS)
        // A null context and a fold screen both produce a cursor with columns but no rows.
        context?.let {
            if (SimplemodeApplication.AppHelper.isFoldScreen(it)) {
                SceneLog.logDebugWithTag(TAG, "queryXmlResources isFoldScreen return")
                return cursor
            }
            Unit
        } ?: run {
            return cursor
        }
        for (i in mResData.indices) {
            // Slot positions must match SearchIndexablesContract.INDEXABLES_RAW_COLUMNS. Slots 3, 4 and 13–15 stay null.
            arrayOfNulls<Any>(16).let {
                it[0] = mResData[i].rank
                it[1] = getString(R.string.scene_mode_title)
                it[2] = getKeyWordsString(mKeyWords[i])
                // The same keyword string fills slots 2 and 5, and the target class name fills
                // slots 7 and 11.
                it[5] = getKeyWordsString(mKeyWords[i])
                it[6] = getArrayScreenTitle(mScreenTitle[i])
                it[7] = mTargetClass[i]
                it[8] = mResData[i].iconResId
                it[9] = mTargetAction[i]
                it[10] = PACKAGE_NAME
                it[11] = mTargetClass[i]
                it[12] = "scene_mode"
                cursor.addRow(it)
            }
        }
        return cursor
    }

    override fun queryNonIndexableKeys(projection : Array<out String>?): Cursor? {
        SceneLog.logDebugWithTag(TAG, "queryNonIndexableKeys")
        return MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS)
    }

    companion object {
        private const val TAG = "SceneSearchIndexablesProvider"
        private const val PACKAGE_NAME = "com.coloros.scenemode"
    }
}
