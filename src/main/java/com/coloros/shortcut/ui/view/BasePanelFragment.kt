/*
 * A base for bottom-sheet panel fragments. `a` builds the panel: it hides and sizes the drag
 * handle, sets up the toolbar's title and close/secondary menu items, and places the subclass's
 * content fragment into the `content_fragment` container. `b` re-tints the parent bottom sheet
 * dialog with the theme's low container colour. Subclasses provide only the content fragment and
 * the title. `contentFragment` is `lateinit` and is first set inside `a`, so reading it earlier
 * throws.
 */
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
    /**
     * Renames the property getter on the JVM. Without this, its `getContentFragment()` signature
     * would clash with the abstract method of the same name.
     */
    @get:JvmName("getCommittedContentFragment")
    lateinit var contentFragment: BaseViewModelFragment<out BaseViewModel, out ViewDataBinding>
    /**
     * Holds the secondary-action item once `a` has inflated the menu; it stays null until then.
     */
    var menuItem: MenuItem? = null

    final override fun a(coUIPanelContentLayout: COUIPanelContentLayout) {
        contentFragment = getContentFragment()
        coUIPanelContentLayout.dragView.visibility = View.INVISIBLE
        val pixelOffset =
            context?.resources?.getDimensionPixelOffset(app.scene.R.dimen.drag_view_height)
        val layoutParams = coUIPanelContentLayout.dragView.layoutParams
        // If the fragment has no context or the handle has no layout params, the handle keeps its
        // existing height.
        if (!(layoutParams == null || pixelOffset == null)) {
            layoutParams.height = pixelOffset
        }
        val toolbar = f
        toolbar.visibility = View.VISIBLE
        val context = toolbar.context
        toolbar.title = getTitle(context)
        toolbar.setIsTitleCenterStyle(true)
        toolbar.inflateMenu(app.scene.R.menu.function_pick_choose_menu)
        // Each of the two menu items gets a listener that wraps this fragment.
        toolbar.menu.findItem(app.scene.R.id.menu_action_close)
            .setOnMenuItemClickListener(PanelCloseMenuListener(this))
        val findItem = toolbar.menu.findItem(app.scene.R.id.menu_action_secondary_action)
        menuItem = findItem
        findItem.setOnMenuItemClickListener(PanelSecondaryMenuListener(this))
        if (f != null) {
            e.visibility = View.GONE
            f.visibility = View.VISIBLE
            f = toolbar
        }
        coUIPanelContentLayout.setDividerVisibility(false)
        coUIPanelContentLayout.dragView.visibility = View.INVISIBLE
        menuItem?.isEnabled = true
        // `replace` swaps out whatever is already in the container, so calling `a` again does not
        // stack fragments. `commit` schedules the transaction rather than running it at once.
        childFragmentManager.beginTransaction().replace(app.scene.R.id.content_fragment, contentFragment).commit()
        SceneLog.logDebugWithTag("BasePanelFragment", "initOnBackKeyListener")
    }

    final override fun b() {
        // Does nothing unless the parent is a `COUIBottomSheetDialogFragment` whose dialog is a
        // `COUIBottomSheetDialog`.
        val sheetFragment = parentFragment as? COUIBottomSheetDialogFragment
        val dialog = sheetFragment?.dialog
        val sheetDialog = dialog as? COUIBottomSheetDialog
        if (sheetDialog != null) {
            val resolveAlphaColor = ThemeColorUtil.resolveAlphaColor(
                app.theme.R.attr.couiColorContainerLow, sheetDialog.context
            )
            // Re-tinting is skipped when the resolved colour equals the one already stored, or
            // when either of the two checked dialog members is null.
            if (sheetDialog.f != null && sheetDialog.p != null
                && sheetDialog.q != resolveAlphaColor
            ) {
                sheetDialog.q = resolveAlphaColor
                if (sheetDialog.window != null && !DeviceUtils.isSpecialWindowMode(sheetDialog.context)) {
                    sheetDialog.P(sheetDialog.m())
                }
                sheetDialog.p.setTint(sheetDialog.q)
                val view = sheetDialog.g
                if (view != null) {
                    view.background = if (sheetDialog.t) sheetDialog.p else null
                }
                sheetDialog.f.background = sheetDialog.p
            }
            sheetDialog.Q = resolveAlphaColor
            if (sheetDialog.window != null) {
                sheetDialog.P(sheetDialog.m())
            }
        }
    }

    /**
     * Called once at the start of `a`; the fragment returned is the one committed into the panel.
     */
    abstract fun getContentFragment(): SimpleModeFunctionPickFragment

    /**
     * Receives the toolbar's context, so resources resolve against the panel's theme.
     */
    abstract fun getTitle(context: Context): String

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
