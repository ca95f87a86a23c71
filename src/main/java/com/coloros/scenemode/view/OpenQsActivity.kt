/*
 * Runs the guided step that teaches opening quick settings. onCreate inflates the layout, sets up
 * the top guide view and attaches a touch listener to the content layout. If the view model
 * already reports quick settings open, it reveals the guide at once. revealGuide runs a 0.4 to 1
 * animator bound to qsImageView and hands it a completion lambda, which ends the step and shows
 * the finish and learn-again actions. The guide view speaks on resume, stops on pause and is
 * released on destroy, and inset changes reposition the animation view.
 */
package com.coloros.scenemode.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import panel.AnimatorUpdateBinder
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.OpenQsActivityBinding
import com.coloros.scenemode.viewmodel.OpenQsModel
import helper.ActivityInitHelper
import seedling.support.SeedlingUtils
import touch.TouchListener
import app.scenemode.ui.GuideAnimatorUpdateListener
import app.scenemode.SceneLog

class OpenQsActivity : BaseGuideActivity() {

    companion object {
        private const val DEFAULT_MODE = 0
    }

    lateinit var viewModel: OpenQsModel
    lateinit var binding: OpenQsActivityBinding
    private var guideType: Int = 1
    override val exitMessageResId: Int = R.string.exit_guided_tip_open_qs

    private var fadeOffset: Float = 0f
    private var startTimeMillis: Long = 0
    private var lastTimeMillis: Long = 0
    private var statusBarOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInitHelper.init(this)
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before the lifecycle callbacks below
        // touch it.
        binding = OpenQsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(OpenQsModel::class.java)
        binding.guideTopView.apply {
            setGuideType(3)
            setTitle(R.string.guide_tip_qs_open_content, false)
        }
        binding.contentLayout.setOnTouchListener(TouchListener(this, 1))
        // Otherwise the touch listener stays on the content layout until revealGuide is called
        // from elsewhere.
        if (viewModel.qsOpened) {
            revealGuide()
        }
        SeedlingUtils.reportCommonEvent(this.applicationContext, "guide_open_qs", "open", 1.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.guideTopView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.guideTopView.stopSpeaking()
    }

    override fun onResume() {
        super.onResume()
        binding.guideTopView.speak()
    }

    override fun applyWindowInsets(insets: WindowInsets) {
        val top = insets.getInsets(WindowInsets.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        SceneLog.d("updateRootPadding top = $top bottom = $bottom")
        // For example, a 100 px status bar and a 40 px dimension give a top margin of 60. A status
        // bar shorter than the dimension gives a negative margin, and toInt truncates toward zero.
        statusBarOffset = (top - resources.getDimension(R.dimen.open_qs_navigate_face_top)).toInt()
        val marginParams = binding.eavOpenQs.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.topMargin = statusBarOffset
        binding.eavOpenQs.layoutParams = marginParams
        // This keeps the existing horizontal padding and replaces only the top and bottom padding
        // with the bar sizes.
        binding.container.setPadding(binding.container.paddingLeft, top, binding.container.paddingRight, bottom)
    }

    fun startEntryAnimation() {
        // The view is shown at zero alpha before the 150 ms animator starts, so its first visible
        // frame begins from transparent.
        ValueAnimator.ofFloat(DEFAULT_MODE.toFloat(), 1f).apply {
            duration = 150
            binding.eavOpenQs.alpha = 0f
            binding.eavOpenQs.isVisible = true
            addUpdateListener(GuideAnimatorUpdateListener(this@OpenQsActivity, 1))
            start()
        }
        // A guideType of 2 also shifts the view down by a dimension and uses the nearby-scene
        // clip. Any other value uses the quick-scene clip.
        if (guideType == 2) {
            val translationY = resources.getDimension(R.dimen.open_qs_scene_item_y_delta)
            binding.eavOpenQs.translationY = translationY
            binding.eavOpenQs.setAnimation(R.raw.open_qs_nearby_scene_lottie_video)
        } else {
            binding.eavOpenQs.setAnimation(R.raw.open_qs_quick_scene_lottie_video)
        }
        binding.eavOpenQs.f()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun revealGuide() {
        // The foreground is cleared and qsImageView is made visible before the animator starts, so
        // the reveal is drawn over the visible content.
        binding.container.foreground = null
        binding.qsImageView.visibility = View.VISIBLE
        // This lambda ends the step: it swaps the clip, removes the touch listener, sets
        // guideCompleted and shows the closing actions. It runs only through the update binder
        // below.
        val finishReveal: () -> Unit = {
            binding.imageView.visibility = View.GONE
            if (guideType == 2) {
                binding.eavOpenQs.setAnimation(R.raw.open_qs_nearby_scene_lottie_video)
            } else {
                binding.eavOpenQs.setAnimation(R.raw.open_qs_quick_scene_lottie_video)
            }
            binding.contentLayout.setOnTouchListener(null)
            guideCompleted = true
            val finishAction = OpenQsFinishAction(this)
            val learnAgain = OpenQsLearnAgainAction(this)
            binding.guideTopView.showContent(finishAction, learnAgain)
        }
        val qsImageView = binding.qsImageView
        // The animator runs from 0.4 to 1 over 350 ms, and AnimatorUpdateBinder applies its values
        // to qsImageView.
        ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 350
            addUpdateListener(AnimatorUpdateBinder(1, qsImageView, finishReveal))
            start()
        }
    }
}
