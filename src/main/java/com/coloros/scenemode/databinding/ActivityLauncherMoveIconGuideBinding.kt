package com.coloros.scenemode.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.coloros.scenemode.view.GuideTopView
import com.coloros.scenemode.view.SingleTouchConstraintLayout
import com.oplus.anim.EffectiveAnimationView

/** Views of layout activity_launcher_move_icon_guide, in the order LauncherMoveIconActivity finds them. */
class ActivityLauncherMoveIconGuideBinding(
    private val rootLayout: FrameLayout,
    @JvmField val container: SingleTouchConstraintLayout,
    @JvmField val eavMoveIcon: EffectiveAnimationView,
    @JvmField val eavMoveIconNextPage: EffectiveAnimationView,
    @JvmField val mainAppLayout: FrameLayout,
    @JvmField val secondAppLayout: FrameLayout,
    @JvmField val bottomAppLayout: FrameLayout,
    @JvmField val hintPanel: GuideTopView,
    @JvmField val mainIcon1: AppCompatImageView,
    @JvmField val mainIcon2: AppCompatImageView,
    @JvmField val mainIcon3: AppCompatImageView,
    @JvmField val mainIcon4: AppCompatImageView,
    @JvmField val mainIcon5: AppCompatImageView,
    @JvmField val mainIcon6: AppCompatImageView,
    @JvmField val mainIcon7: AppCompatImageView,
    @JvmField val mainIcon8: AppCompatImageView,
    @JvmField val mainIcon9: AppCompatImageView,
    @JvmField val bottomIcon1: AppCompatImageView,
    @JvmField val bottomIcon2: AppCompatImageView,
    @JvmField val bottomIcon3: AppCompatImageView,
    @JvmField val secondIcon1: AppCompatImageView,
    @JvmField val secondIcon2: AppCompatImageView,
    @JvmField val secondIcon3: AppCompatImageView,
    @JvmField val secondIcon5: AppCompatImageView,
    @JvmField val secondIcon4: AppCompatImageView,
    @JvmField val secondIcon6: AppCompatImageView,
    @JvmField val secondIcon7: AppCompatImageView,
    @JvmField val secondIcon8: AppCompatImageView,
    @JvmField val secondIcon9: AppCompatImageView,
    @JvmField val edgeDragArea: FrameLayout,
    @JvmField val moveTipLayout: FrameLayout,
    @JvmField val tvMoveTip: AppCompatTextView
) : ViewBinding {
    val secondPageHint: View get() = edgeDragArea
    val flContainer: View get() = container
    val currentPageView: View get() = mainAppLayout
    val nextPageView: View get() = secondAppLayout
    val dragHintView: View get() = moveTipLayout
    val bottomIconView: AppCompatImageView get() = bottomIcon1
    val topIconView: AppCompatImageView get() = mainIcon1

    override fun getRoot(): View = rootLayout
}
