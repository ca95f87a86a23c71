/*
 * Hosts the simple mode home screen as a preference fragment whose "main_anim" preference holds
 * the carousel pager. onCreatePreferences finds that preference, onActivityCreated passes it any
 * saved page, and onSaveInstanceState reads the page back from its pager. onViewCreated wraps the
 * enter button in a ResponsiveButtonHelper that allows at most two lines, and each onResume resets
 * its text from the current state and runs the same one-shot auto-open click as the guide
 * activity.
 */
package com.coloros.scenemode.view

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.COUIRecyclerView
import autoopen.AutoOpenRecord
import app.button.layout.RequestLayoutRunnable
import app.button.layout.ResponsiveButtonHelper
import app.scenemode.click.ActivityClickListener
import com.coloros.scenemode.commons.SettingsHighlightableFragment
import com.garberex.appcompat.button.COUIButton
import app.scenemode.SceneLog
import com.coloros.scenemode.R
import seedling.support.SeedlingUtils
import state.SimpleModeStateReader

/**
 * 简单模式首页主Frament
 */
class SimpleModeAnimFragment : SettingsHighlightableFragment(R.layout.simple_mode_anim_fragment) {
    companion object {
        private const val TAG_FRAGMENT = "SimpleModeAnimFragmentTag"
        /**
         * Uses the same key string as the activity's saved page.
         */
        private const val SELECT_PAGER = "key_current_select_pager"
    }

    private var enterButton: COUIButton? = null
    /**
     * Stays null when no "main_anim" preference is found, and every use below is null-guarded.
     */
    private var preference: SimpleModeAnimPreference? = null
    var lastClickTime: Long = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.sm_preference)
        preference = findPreference<SimpleModeAnimPreference>("main_anim")
    }

    /**
     * The saved page is passed on only when state was saved; on a fresh start the preference keeps
     * its own default.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            val currentSelectPager = it.getInt(SELECT_PAGER, 0)
            preference?.restoredPage = currentSelectPager
        }
    }

    /**
     * Request 100 with result 200 resets lastClickTime, and 101 with 1002 finishes the host
     * activity; unlike the activity, 100 with 1002 does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SceneLog.d(
            TAG_FRAGMENT,
            "onActivityResult requestCode = $requestCode ，resultCode =$resultCode"
        )
        if (requestCode == 100 && resultCode == 200) {
            lastClickTime = 0
        }
        if (requestCode == 101 && resultCode == 1002) {
            activity?.finish()
        }
        SceneLog.d(
            TAG_FRAGMENT,
            "onActivityResult mLastClickTime = $lastClickTime"
        )
    }

    override fun onDestroyView() {
        SceneLog.d(TAG_FRAGMENT, "onDestroyView()")
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        SceneLog.d(TAG_FRAGMENT, "onPause")
    }

    /**
     * The text is reread on every resume: state 1 shows the switch-off guide and any other value
     * shows the open guide.
     */
    override fun onResume() {
        super.onResume()
        SceneLog.d(TAG_FRAGMENT, "onResume")
        if (isAdded) {
            enterButton?.setText(
                if (SimpleModeStateReader.readState(requireContext().applicationContext) == 1) {
                    R.string.sm_switch_off_guide
                } else {
                    R.string.sm_open_btn_guide
                }
            )
        }
        checkAutoOpen()
    }

    private fun checkAutoOpen() {
        // The check is skipped while the fragment is detached from an activity.
        val activity = activity ?: return
        val autoOpen = activity.intent.action == "intent.action.AUTO_OPEN_SIMPLE_MODE"
        SceneLog.d(
            TAG_FRAGMENT,
            "checkAutoOpen autoOpen=$autoOpen action=${activity.intent.action}"
        )
        // Same rule as the activity: the click fires once per auto-open record, and a resume
        // without the action clears the record.
        if (autoOpen && !AutoOpenRecord.hasAutoOpened(activity)) {
            SeedlingUtils.reportCommonEvent(context, "notification_auto_open", null, "0")
            AutoOpenRecord.markAutoOpened()
            enterButton?.callOnClick()
        } else if (!autoOpen) {
            AutoOpenRecord.clearAutoOpened()
        }
    }

    /**
     * Saves 0 when the preference or its pager is missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var currentSelectPager = 0;
        preference?.let {
            currentSelectPager = it.viewPager?.getCurrentItem() ?: 0
        }
        outState.putInt(SELECT_PAGER, currentSelectPager)
    }

    override fun onStop() {
        super.onStop()
        SceneLog.d(TAG_FRAGMENT, "onStop")
    }

    /**
     * The helper is given the button before its listeners are set, then measures the text and
     * decides whether to limit the width; a missing enter_button throws IllegalArgumentException.
     * List overscroll is turned off only when the list is a COUIRecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<COUIButton>(R.id.enter_button)
        val helper = ResponsiveButtonHelper()
        helper.lineWidths = SparseArray()
        helper.textWidth = 0
        helper.maxLines = 0
        helper.horizontalPadding = 0
        helper.requestLayoutTask = RequestLayoutRunnable(helper)
        if (button == null) {
            throw IllegalArgumentException(
                ResponsiveButtonHelper::class.java.simpleName + ": parameter is null!"
            )
        }
        helper.button = button
        button.setDrawableRadius(-1)
        button.setIncludeFontPadding(false)
        // The helper's two-line limit matches the setMaxLines(2) applied to the button.
        helper.maxLines = 2
        button.setOnSizeChangeListener(helper)
        button.setOnTextChangeListener(helper)
        button.setSingleLine(false)
        button.setMaxLines(2)
        helper.horizontalPadding = button.context.resources
            .getDimensionPixelSize(R.dimen.button_layout_horizontal_padding)
        helper.updateTextLayout()
        helper.applyLayout()
        val needLimit = helper.needsLimitedWidth()
        val helperButton = helper.button
        if (needLimit) {
            helperButton.setNeedLimitMaxWidth(true)
        } else {
            helperButton.setNeedLimitMaxWidth(false)
        }
        enterButton = button
        SceneLog.d(TAG_FRAGMENT, "mEnterButton=$button")
        enterButton?.setOnClickListener(ActivityClickListener(this, 6))
        (getListView() as? COUIRecyclerView)?.setOverScrollEnable(false)
    }

}
