/*
 * Runs a guided walkthrough in which the user picks folder icons from a grid of six. onCreate
 * inflates the layout and hooks listener objects onto the guide animator, the content layout, the
 * icons and the two buttons. It then either jumps to the finished state, when the view model's
 * folderCreated flag is set, or starts the intro animation. Icon taps go through onClick, which is
 * gated by clickEnabled and keeps selectedIcons in step with each icon's check box.
 * animateFolderIcons reads animationRunning and animationPending to drop overlapping requests, and
 * showGuideTip ends the flow and sets guideCompleted.
 */
package com.coloros.scenemode.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.ThemeUtils
import androidx.lifecycle.ViewModelProvider
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.CreateFolderActivityBinding
import com.coloros.scenemode.viewmodel.CreateFolderViewModel
import app.scenemode.SceneLog
import seedling.support.SeedlingUtils
import app.scenemode.click.ActivityClickListener
import app.scenemode.click.ClickHandler
import helper.ActivityInitHelper
import app.scenemode.ui.CreateFolderAnimatorListener
import app.scenemode.ui.CreateFolderLongClickListener
import app.scenemode.ui.GuideAnimationListener

/**
 * 创建文件夹入门引导页面
 */
class CreateFolderActivity : BaseGuideActivity(), View.OnClickListener {
    /**
     * Top margin of the animation view, recomputed on each insets pass; it is negative when the
     * status bar inset is smaller than the top_view_top_margin dimension.
     */
    var topOffset = 0

    /**
     * Checked icons in tap order; toggleFolderIcon adds or removes, so each icon appears at most
     * once.
     */
    val selectedIcons = ArrayList<FolderIcon>()

    lateinit var binding: CreateFolderActivityBinding

    /**
     * While this or animationRunning is true, animateFolderIcons returns before starting any size
     * animation.
     */
    var animationPending = false

    var animationRunning = false

    /**
     * Obtained through ViewModelProvider, so it outlives a recreated activity and its
     * folderCreated flag decides which branch onCreate takes.
     */
    lateinit var viewModel: CreateFolderViewModel

    /**
     * 为false时不响应文件夹图标点击
     */
    var clickEnabled = false

    /**
     * Pads the container by the status and navigation bar insets and pulls the animation view up
     * by the margin dimension. Example: a 100 px status bar and a 24 px margin give topOffset 76.
     * It reads binding, which is only assigned in onCreate.
     */
    override fun applyWindowInsets(insets: WindowInsets) {
        val statusHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        SceneLog.logDebug("updateRootPadding top = $statusHeight bottom = $bottom")
        // toInt drops any fraction left after subtracting the float dimension.
        topOffset = (statusHeight - resources.getDimension(R.dimen.top_view_top_margin)).toInt()
        val animContainerParams = binding.animationView.layoutParams
        val infoParams = animContainerParams as ViewGroup.MarginLayoutParams
        infoParams.topMargin = topOffset
        // Assigning layoutParams back makes the view lay out again with the new top margin.
        binding.animationView.layoutParams = animContainerParams
        binding.container.setPadding(
            binding.container.paddingLeft, statusHeight, binding.container.paddingRight, bottom
        )
    }

    /**
     * 切换文件夹图标选中状态
     * @param icon 文件夹图标对象
     */
    @SuppressLint("RestrictedApi", "PrivateResource")
    fun toggleFolderIcon(icon: FolderIcon) {
        // A tap on an unselected icon adds and checks it; a second tap removes and unchecks it.
        if (!selectedIcons.contains(icon)) {
            selectedIcons.add(icon)
            icon.setChecked(true)
        } else {
            selectedIcons.remove(icon)
            icon.setChecked(false)
        }
        val selectedCount = selectedIcons.size
        // Two or more selections give the confirm button the primary color and the folder-name
        // title; zero or one selection falls back to the outline color and the all-scenes title.
        // Example: picking a second icon switches to primary, and unpicking either one reverts.
        if (selectedCount >= 2) {
            val mainColor =
                ThemeUtils.getThemeAttrColor(this, R.attr.couiColorPrimary)
            binding.confirmButton.setTextColor(mainColor)
            binding.guideTopView.setTitle(R.string.create_folder_folder_name, false)
        } else {
            val textColor = ThemeUtils.getThemeAttrColor(this, R.attr.couiColorOutline)
            binding.confirmButton.setTextColor(textColor)
            binding.guideTopView.setTitle(R.string.create_folder_scene_folder_all, false)
        }
    }

    /**
     * 播放文件夹图标缩放动画
     * @param animated 动画状态
     */
    fun playIconScale(animated: Boolean) {
        // Passes the flag to all six icons; animateScale acts only on true, so false leaves every
        // icon as it is.
        binding.purseIcon.animateScale(animated)
        binding.settingIcon.animateScale(animated)
        binding.clockIcon.animateScale(animated)
        binding.weatherIcon.animateScale(animated)
        binding.marketIcon.animateScale(animated)
        binding.recorderIcon.animateScale(animated)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitHelper.init(this)
        super.onCreate(savedInstanceState)
        binding = CreateFolderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attaches CreateFolderAnimatorListener, and GuideAnimationListener with argument 0, to
        // the animator reached through animationView; animateFolderIcons reuses the same listener
        // class with argument 1.
        binding.animationView.g.b_3.addListener(
            CreateFolderAnimatorListener(
                this
            )
        )
        binding.animationView
            .g.b_3.addUpdateListener(
                GuideAnimationListener(
                    this, 0
                )
            )
        binding.contentLayout.setOnLongClickListener(
            CreateFolderLongClickListener(
                this
            )
        )
        // Every icon taps into onClick, which ignores them until clickEnabled is true.
        binding.purseIcon.setOnClickListener(this)
        binding.settingIcon.setOnClickListener(this)
        binding.clockIcon.setOnClickListener(this)
        binding.weatherIcon.setOnClickListener(this)
        binding.marketIcon.setOnClickListener(this)
        binding.recorderIcon.setOnClickListener(this)
        // The confirm and skip buttons are handled by listener objects that receive this activity
        // and a code.
        binding.confirmButton
            .setOnClickListener(
                ActivityClickListener(
                    this, 3
                )
            )
        binding.skipButton.setOnClickListener(ClickHandler(this, 4))
        binding.guideTopView.setGuideType(2)
        viewModel =
            ViewModelProvider(this).get(CreateFolderViewModel::class.java)
        // When the folder was already created, the intro is skipped: the animation view is hidden
        // and the closing tip is shown at once.
        if (viewModel.folderCreated) {
            binding.animationView.visibility = View.GONE
            playIconScale(false)
            showGuideTip()
        } else {
            binding.guideTopView.setTitle(R.string.create_folder_title, false)
            //展示引导动画
            binding.animationView.f()
        }
        //按钮区域透明度先设置为0
        binding.buttonLayout.alpha = 0f
        // Reports that the guide was opened, with the same event name used for the finish and
        // learn-again reports.
        SeedlingUtils.reportCommonEvent(
            this.applicationContext, "guide_create_folder",
            "open", 1.toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the top view after the base class has handled destruction.
        binding.guideTopView.release()
    }

    /**
     * Together with onResume this starts the narration when the screen comes to the front and
     * stops it when the screen leaves.
     */
    override fun onPause() {
        super.onPause()
        binding.guideTopView.stopSpeaking()
    }

    override fun onResume() {
        super.onResume()
        binding.guideTopView.speak()
    }


    /**
     * Hides skip and hands two callbacks to the top view. The first reports finish and closes the
     * guide. The second reports a learn-again click, then starts a new instance of this activity
     * and closes this one. guideCompleted is set as soon as the callbacks are registered, not when
     * either of them runs.
     */
    fun showGuideTip() {
        binding.skipButton.visibility = View.GONE
        binding.guideTopView.showContent(
            {
                SeedlingUtils.reportCommonEvent(
                    this.applicationContext,
                    "guide_create_folder",
                    "finish",
                    1.toString()
                )
                finish()
            },
            {
                // The new instance gets its own view model, separate from the one held by this
                // activity.
                startActivity(Intent(applicationContext, CreateFolderActivity::class.java))
                SeedlingUtils.reportCommonEvent(
                    this.applicationContext,
                    "guide_create_folder",
                    "click_learning_again",
                    1.toString()
                )
                finish()
            }
        )
        guideCompleted = true
    }

    /**
     * 文件夹图标动画
     * @param animated 动画状态
     */
    fun animateFolderIcons(animated: Boolean) {
        // The button layout becomes visible even when the call then returns early.
        binding.buttonLayout.visibility = View.VISIBLE
        if (animationRunning || animationPending) {
            return
        }
        // true expands the icons to 48dp while the progress value runs from 0 to 1; false
        // collapses them to 40dp while it runs from 1 to 0.
        val collapse = !animated
        binding.purseIcon.animateSize(collapse)
        binding.settingIcon.animateSize(collapse)
        binding.clockIcon.animateSize(collapse)
        binding.weatherIcon.animateSize(collapse)
        binding.marketIcon.animateSize(collapse)
        binding.recorderIcon.animateSize(collapse)
        val animator = ValueAnimator.ofFloat(
            if (animated) {
                0f
            } else {
                1f
            },
            if (animated) {
                1f
            } else {
                0f
            }
        )
        animator.addUpdateListener(
            GuideAnimationListener(
                this, 1
            )
        )
        // Uses the same 350 ms as the icons' own animators, so progress and size changes end
        // together.
        animator.duration = FolderIcon.SIZE_ANIMATION_DURATION
        animator.start()
    }

    override val exitMessageResId: Int get() {
        return R.string.guide_create_folder_exit_message
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Maps the tapped view's id to its icon; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        if (!clickEnabled) {
            return
        }
        when (v?.id) {
            R.id.purse_icon -> toggleFolderIcon(binding.purseIcon)
            R.id.setting_icon -> toggleFolderIcon(binding.settingIcon)
            R.id.clock_icon -> toggleFolderIcon(binding.clockIcon)
            R.id.weather_icon -> toggleFolderIcon(binding.weatherIcon)
            R.id.market_icon -> toggleFolderIcon(binding.marketIcon)
            R.id.recorder_icon -> toggleFolderIcon(binding.recorderIcon)
            else -> {}
        }
    }
}
