/*
 * Holds views it is given rather than finding them. The constructor takes the root and
 * thirty-three child views and does no lookup or check of its own. The three getters expose the
 * current page, the next page and the edge drag area as plain View, each returning the same object
 * as its field. getRoot returns the outer FrameLayout, which is none of the named children.
 */
package com.coloros.scenemode.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.coloros.scenemode.view.GuideTopView
import com.coloros.scenemode.view.SingleTouchConstraintLayout
import com.oplus.anim.EffectiveAnimationView

/**
 * Views of layout activity_launcher_move_icon_guide, in the order LauncherMoveIconActivity checks their ids
 * (named as the code reads them; the id in each comment).
 */
class ActivityLauncherMoveIconGuideBinding(
    private val rootLayout: FrameLayout,
    @JvmField val container: SingleTouchConstraintLayout, // bottom_layout
    @JvmField val eavMoveIcon: EffectiveAnimationView,
    @JvmField val eavMoveIconNextPage: EffectiveAnimationView,
    @JvmField val mainAppLayout: FrameLayout, // eMainAppSlots: the current page
    @JvmField val secondAppLayout: FrameLayout, // eSecondAppSlots: the next page
    @JvmField val bottomAppLayout: FrameLayout, // eSeparator: the dock
    @JvmField val hintPanel: GuideTopView,
    @JvmField val mainIcon1: AppCompatImageView, // iAppSlot1..9
    @JvmField val mainIcon2: AppCompatImageView,
    @JvmField val mainIcon3: AppCompatImageView,
    @JvmField val mainIcon4: AppCompatImageView,
    @JvmField val mainIcon5: AppCompatImageView,
    @JvmField val mainIcon6: AppCompatImageView,
    @JvmField val mainIcon7: AppCompatImageView,
    @JvmField val mainIcon8: AppCompatImageView,
    @JvmField val mainIcon9: AppCompatImageView,
    @JvmField val bottomIcon1: AppCompatImageView, // iAppSlotRec1..3
    @JvmField val bottomIcon2: AppCompatImageView,
    @JvmField val bottomIcon3: AppCompatImageView,
    @JvmField val secondIcon1: AppCompatImageView, // iSecret1..5
    @JvmField val secondIcon2: AppCompatImageView,
    @JvmField val secondIcon3: AppCompatImageView,
    @JvmField val secondIcon4: AppCompatImageView,
    @JvmField val secondIcon5: AppCompatImageView,
    @JvmField val topIconView: AppCompatImageView, // iSecret6
    @JvmField val bottomIconView: AppCompatImageView, // iSecret7
    @JvmField val iSecret8: AppCompatImageView,
    @JvmField val iSecret9: AppCompatImageView,
    @JvmField val iSplitLine: AppCompatImageView,
    @JvmField val edgeDragArea: FrameLayout, // layoutSecret
    @JvmField val moveTipLayout: FrameLayout, // layoutVip
    @JvmField val tvMoveTip: AppCompatTextView, // tvVipEdit
    @JvmField val secondPageHint: AppCompatTextView // tvVipFinish
) : ViewBinding {
    // Same object as mainAppLayout, so moving or hiding one moves or hides the other.
    val currentPageView: View get() = mainAppLayout
    val nextPageView: View get() = secondAppLayout
    // Same object as edgeDragArea, typed as View.
    val dragHintView: View get() = edgeDragArea

    // The root is kept private; callers reach it only through this method.
    override fun getRoot(): View = rootLayout
}
