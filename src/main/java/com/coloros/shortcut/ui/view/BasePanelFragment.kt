package com.coloros.shortcut.ui.view

import panel.DeviceUtils

import android.content.Context
import android.view.MenuItem
import android.view.View

import androidx.databinding.ViewDataBinding

import app.scenemode.SceneLog
import app.theme.ThemeColorUtil

import com.coloros.shortcut.ui.BaseViewModel
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelContentLayout
import com.garberex.appcompat.panel.COUIPanelFragment

import shortcut.ui.click.PanelCloseMenuListener
import shortcut.ui.click.PanelSecondaryMenuListener

abstract class BasePanelFragment : COUIPanelFragment() {
    @get:JvmName("getCommittedContentFragment")
    lateinit var contentFragment: BaseViewModelFragment<out BaseViewModel, out ViewDataBinding>
    var menuItem: MenuItem? = null

    final override fun a(coUIPanelContentLayout: COUIPanelContentLayout) {
        // Assigned first so the transaction below can commit it.
        contentFragment = getContentFragment()
        coUIPanelContentLayout.dragView.visibility = View.INVISIBLE
        val pixelOffset =
            context?.resources?.getDimensionPixelOffset(app.scene.R.dimen.drag_view_height)
        val layoutParams = coUIPanelContentLayout.dragView.layoutParams
        // The height is overridden only when both values exist. pixelOffset is null when the
        // fragment has no context.
        if (!(layoutParams == null || pixelOffset == null)) {
            layoutParams.height = pixelOffset
        }
        val cOUIToolbar = f
        cOUIToolbar.visibility = View.VISIBLE
        val context = cOUIToolbar.context
        cOUIToolbar.title = getTitle(context)
        cOUIToolbar.setIsTitleCenterStyle(true)
        cOUIToolbar.inflateMenu(app.scene.R.menu.function_pick_choose_menu)
        cOUIToolbar.menu.findItem(app.scene.R.id.menu_action_close)
            .setOnMenuItemClickListener(PanelCloseMenuListener(this))
        val findItem = cOUIToolbar.menu.findItem(app.scene.R.id.menu_action_secondary_action)
        // Kept so the secondary action can be enabled or disabled later.
        menuItem = findItem
        findItem.setOnMenuItemClickListener(PanelSecondaryMenuListener(this))
        if (f != null) {
            e.visibility = View.GONE
            f.visibility = View.VISIBLE
            f = cOUIToolbar
        }
        coUIPanelContentLayout.setDividerVisibility(false)
        coUIPanelContentLayout.dragView.visibility = View.INVISIBLE
        menuItem?.isEnabled = true
        // commit() is scheduled rather than immediate, so the child fragment is not attached when
        // a() returns.
        childFragmentManager.beginTransaction().replace(app.scene.R.id.content_fragment, contentFragment).commit()
        SceneLog.logDebugWithTag("BasePanelFragment", "initOnBackKeyListener")
    }

    final override fun b() {
        // Does nothing unless the parent fragment's dialog is a COUIBottomSheetDialog.
        val coUIBottomSheetDialogFragment = parentFragment as? COUIBottomSheetDialogFragment
        val dialog = coUIBottomSheetDialogFragment?.dialog
        val cOUIBottomSheetDialog = dialog as? COUIBottomSheetDialog
        if (cOUIBottomSheetDialog != null) {
            val resolveAlphaColor = ThemeColorUtil.resolveAlphaColor(
                app.theme.R.attr.couiColorContainerLow, cOUIBottomSheetDialog.context
            )
            // Recoloring runs only when the resolved color differs from q, so repeated calls skip
            // this block.
            if (cOUIBottomSheetDialog.f != null && cOUIBottomSheetDialog.p != null
                && cOUIBottomSheetDialog.q != resolveAlphaColor
            ) {
                cOUIBottomSheetDialog.q = resolveAlphaColor
                // P(m()) is skipped here while the device is in special window mode.
                if (cOUIBottomSheetDialog.window != null && !DeviceUtils.isSpecialWindowMode(cOUIBottomSheetDialog.context)) {
                    cOUIBottomSheetDialog.P(cOUIBottomSheetDialog.m())
                }
                cOUIBottomSheetDialog.p.setTint(cOUIBottomSheetDialog.q)
                val view = cOUIBottomSheetDialog.g
                if (view != null) {
                    view.background = if (cOUIBottomSheetDialog.t) cOUIBottomSheetDialog.p else null
                }
                cOUIBottomSheetDialog.f.background = cOUIBottomSheetDialog.p
            }
            // Q is updated, and P(m()) reapplied whenever a window exists, even when the color did
            // not change.
            cOUIBottomSheetDialog.Q = resolveAlphaColor
            if (cOUIBottomSheetDialog.window != null) {
                cOUIBottomSheetDialog.P(cOUIBottomSheetDialog.m())
            }
        }
    }

    abstract fun getContentFragment(): SimpleModeFunctionPickFragment

    abstract fun getTitle(context: Context): String

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
