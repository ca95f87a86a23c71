/*
 * Routes a view click to one of nine branches chosen by the integer mode, casting the stored
 * target to the type that branch expects. A target that does not match its mode fails with a
 * ClassCastException at click time. Any mode outside 0 to 7 falls to the web view back press. The
 * branches finish screens, start a settings intent, swap in a guide fragment, run a callback, or
 * compose a folder icon from selected icons.
 */
package app.scenemode.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.scenemode.SceneLog
import app.simplemode.SimpleModeUtil
import com.coloros.scenemode.R
import com.coloros.scenemode.commons.BaseSettingsFragment
import com.coloros.scenemode.view.AssistaPageActivity
import com.coloros.scenemode.view.CreateFolderActivity
import com.coloros.scenemode.view.GudieModeAnimPreference
import com.coloros.scenemode.view.GuideModeAnimActivity
import com.coloros.scenemode.view.GuideUserPageFragment
import com.coloros.scenemode.view.StartGuideActivity
import com.coloros.scenemode.view.WebViewActivity
import com.garberex.appcompat.snackbar.COUINotificationSnackBar
import functions.Callback
import ui.StatusBarHelper as WindowUtils

/** Click listener that handles the click according to [mode] on the object held in [target]. */
class ClickHandler(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 reaches through the target's outer object and runs its click action.
            0 -> (target as ClickTarget).outer.clickAction.perform()
            1 -> {
                val bar = target as COUINotificationSnackBar
                // The call on P is skipped when P is null, but d() still runs afterwards.
                bar.P?.onClick(bar.F)
                bar.d()
            }
            // If the fragment has no activity, the safe call does nothing.
            2 -> (target as BaseSettingsFragment).activity?.finish()
            3 -> {
                // AssistaPageActivity: open the share screen settings
                val act = target as AssistaPageActivity
                try {
                    val intent = Intent("oplus.intent.action.SHARE_SCREEN_SETTINGS_PREFERENCES")
                    act.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("AssistaPageActivity", "Failed to open Remote access Activity!!!")
                }
            }
            4 -> {
                // CreateFolderActivity: draw the first four icons into the first icon and hide the others
                val act = target as CreateFolderActivity
                // Get icons from folders
                val icons = act.selectedIcons
                // Skip with nothing selected builds no folder and goes straight to the completion card.
                if (icons.isEmpty()) { act.viewModel.folderCreated = true; act.showGuideTip(); return }
                // The composite takes the first icon's size.
                val w = icons[0].folderIcon.width
                val h = icons[0].folderIcon.height
                val paint = Paint().apply { isAntiAlias = true }
                val composite = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(composite)
                // The source rect is 15 dp square, the same size each icon is rendered at below,
                // so drawBitmap copies the whole icon without cropping.
                val src = Rect(0, 0, WindowUtils.dpToPx(15, act), WindowUtils.dpToPx(15, act))
                val dst = RectF()
                // Icons after the first are hidden, so only the first remains as the folder. Only
                // indices 0 to 3 are drawn, so a fifth icon is hidden but not included.
                icons.forEachIndexed { idx, icon ->
                    if (idx > 0) {
                        icon.folderIcon.clearAnimation()
                        icon.folderIcon.visibility = View.INVISIBLE
                        icon.visibility = View.INVISIBLE
                    }
                    if (idx <= 3) {
                        // Cells are 15 dp wide, at offsets 4 and 21 dp, which leaves a 2 dp gap.
                        // For example, index 1 lands at left 21, top 4, right 36 and bottom 19 dp,
                        // the top-right quadrant.
                        when (idx) {
                            0 -> { dst.left = WindowUtils.dpToPx(4, act).toFloat(); dst.top = WindowUtils.dpToPx(4, act).toFloat() }
                            1 -> { dst.left = WindowUtils.dpToPx(21, act).toFloat(); dst.top = WindowUtils.dpToPx(4, act).toFloat() }
                            2 -> { dst.left = WindowUtils.dpToPx(4, act).toFloat(); dst.top = WindowUtils.dpToPx(21, act).toFloat() }
                            3 -> { dst.left = WindowUtils.dpToPx(21, act).toFloat(); dst.top = WindowUtils.dpToPx(21, act).toFloat() }
                        }
                        // Right and bottom are set after the switch because every quadrant has the
                        // same 15 dp size.
                        dst.right = dst.left + WindowUtils.dpToPx(15, act)
                        dst.bottom = dst.top + WindowUtils.dpToPx(15, act)
                        canvas.drawBitmap(
                            icon.folderIcon.drawable.toBitmap(WindowUtils.dpToPx(15, act), WindowUtils.dpToPx(15, act)),
                            src, dst, paint
                        )
                    }
                }
                // The composite replaces the first icon's image only after all cells are drawn.
                // Its animation is cleared first so nothing keeps running on the new bitmap.
                icons[0].folderIcon.clearAnimation()
                icons[0].folderIcon.setImageBitmap(composite)
                act.playIconScale(true)
                // The folder is marked created before the tip shows, the same order as the
                // empty-selection path.
                act.viewModel.folderCreated = true
                act.showGuideTip()
            }
            5 -> {
                // GudieModeAnimPreference.onClick
                val pref = target as GudieModeAnimPreference
                SceneLog.logDebugWithTag("GudieModeAnimPreference", "initView : start entering user page.")
                val ctx = pref.context
                if (ctx is GuideModeAnimActivity) {
                    ctx.hasPendingAnim = true
                    // The dialog field is nulled after dismissal so a later pass does not dismiss
                    // it again.
                    if (ctx.dialog != null) {
                        ctx.dialog?.dismiss()
                        ctx.dialog = null
                    }
                    // commitNowAllowingStateLoss applies the replacement synchronously and does
                    // not throw if the activity state is already saved.
                    ctx.supportFragmentManager.beginTransaction()
                        .replace(R.id.guide_mode_anim_user_page_parent, GuideUserPageFragment())
                        .commitNowAllowingStateLoss()
                }
                // The first-enter flag is cleared even when the context is not a
                // GuideModeAnimActivity. A null preferences object skips the write.
                val sp = SimpleModeUtil.getPreferences(pref.context)
                sp?.edit()?.putBoolean("key_first_enter_phone_help", false)?.apply()
            }
            6 -> {
                // GuideTopView: run the learning-again callback
                (target as Callback<Unit>).invoke()
            }
            // Mode 7 calls finish directly, while the fallback goes through onBackPressed, so any
            // back handling the web view activity defines runs.
            7 -> (target as StartGuideActivity).finish()
            else -> (target as WebViewActivity).onBackPressed()
        }
    }
}
