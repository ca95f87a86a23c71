/*
 * Shows the simple mode switch and saves its state through a two-step loading flow. When the
 * switch starts loading, a() shows a bottom dialog and posts message 1 to DelayedToggleHandler
 * with a 1000 ms delay. When that message arrives, the handler ends the loading state, toggles the
 * switch and calls couis.l?.b(); the listener's b() then saves the new checked state and dismisses
 * the dialog. onResume reads the stored state again, so changes made elsewhere show when the
 * screen comes back.
 */
package com.coloros.scenemode.simplemode

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import state.SimpleModeStateReader
import app.simplemode.SimpleModeUtil
import com.coloros.scenemode.commons.BaseSettingsFragment
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.preference.COUISwitchLoadingPreference
import java.lang.ref.WeakReference

class SimpleModeFragment : BaseSettingsFragment() {
    override fun getToolbarTitle(): String {
        return getString(R.string.module_scenemode_simplemode)
    }

    private var switchPreference: COUISwitchLoadingPreference? = null
    private var handler: DelayedToggleHandler? = null
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.simple_mode_settings)

        handler = DelayedToggleHandler(this)
        switchPreference = findPreference<COUISwitchLoadingPreference>("simple_mode_enabled")
        // One dialog is created here and reused: a() sets its title and shows it, and b()
        // dismisses it.
        dialog = COUIAlertDialogBuilder(requireContext(), R.style.COUIAlertDialog_Bottom).create()

        // 创建监听器
        val loadingListener = object : COUISwitch.a {
            // Runs when the switch enters loading; the 1000 ms delay keeps the dialog up for about
            // a second before handleMessage toggles the switch.
            override fun a() {
                // 无论 isChecked 状态如何，只要加载事件发生，就显示对话框
                handler?.sendEmptyMessageDelayed(1, 1000) // 延迟1000ms更新UI
                dialog?.let {
                    // isChecked is read before the delayed toggle in handleMessage runs, so it
                    // still shows the state being left.
                    it.setTitle(if (switchPreference!!.isChecked) R.string.simple_mode_disable_dialog_title else R.string.simple_mode_enable_dialog_title)
                    it.show()
                }
            }
            // When reached through handleMessage, isChecked has already been toggled, so isEnabled
            // is the newly chosen state. The application context from INSTANCE means this write
            // does not need the fragment to still be attached.
            override fun b() {
                val isEnabled = switchPreference!!.isChecked
                val appContext = SimplemodeApplication.INSTANCE.applicationContext!!
                SimpleModeUtil.setSimpleModeEnabled(appContext, isEnabled, false, false)
                dialog?.dismiss()
            }
        }

        // The same listener goes on the preference's l and, when its a is a COUISwitch, on that
        // switch view as well.
        switchPreference?.let { preference ->
            preference.l = loadingListener
            val switchView = preference.a
            if (switchView is COUISwitch) {
                switchView.setOnLoadingStateChangedListener(loadingListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新Preference状态
        val isEnabled = SimpleModeStateReader.readState(requireContext()) == 1 // 1 is on
        // The !! throws if simple_mode_settings has no preference with the key
        // simple_mode_enabled.
        findPreference<COUISwitchLoadingPreference>("simple_mode_enabled")!!.setChecked(isEnabled)
    }

    class DelayedToggleHandler(fragmentInstance: SimpleModeFragment) : Handler() {
        /**
         * Only a weak reference is held, so a delayed message still pending does not keep a
         * destroyed fragment alive.
         */
        private val fragmentRef = WeakReference(fragmentInstance)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get() ?: return  // 如果引用已丢失则返回

            if (msg.what == 1) { // 确认是我们期望的消息类型
                val switchView = fragment.switchPreference?.a as? COUISwitch
                switchView?.let { couis ->
                    if (couis.e && couis.m?.isEnabled == true) {
                        couis.announceForAccessibility(if (couis.isChecked) couis.g else couis.f)
                    }
                    // Running n and p are cancelled before the switch is toggled.
                    if (couis.n?.isRunning == true) {
                        couis.n.cancel()
                    }
                    if (couis.p?.isRunning == true) {
                        couis.p.cancel()
                    }
                    // 结束加载状态并切换开关
                    if (couis.d) {
                        if (!couis.I) {
                            couis.o.start()
                        }
                        couis.setCircleScale(1.0f)
                        couis.d = false
                        couis.toggle()
                        // When l is the listener set in onCreate, this b() call saves the toggled
                        // state and dismisses the dialog.
                        couis.l?.b()
                    }
                }
            }
        }
    }

}
