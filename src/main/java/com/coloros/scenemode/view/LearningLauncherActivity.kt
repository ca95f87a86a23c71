/*
 * Guide screen with a toolbar and three buttons that marks the guide completed and wires each
 * control to a listener built with this activity and an index. It takes its status bar color from
 * the theme's couiColorBackground attribute and pads its container with the status bar and
 * navigation bar insets.
 */
package com.coloros.scenemode.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowInsets
import androidx.annotation.ColorInt
import androidx.appcompat.widget.ThemeUtils
import com.coloros.scenemode.databinding.LearningLauncherActivityBinding
import ui.StatusBarHelper
import app.scenemode.ui.LearningClickListener
import app.scenemode.ui.LearningNavigationListener
import app.scenemode.SceneLog

class LearningLauncherActivity : BaseGuideActivity() {
    companion object {
        const val defaultValue = 0
    }

    private lateinit var binding: LearningLauncherActivityBinding

    @SuppressLint("RestrictedApi")
    @ColorInt
    override fun getStatusBarColor(): Int {
        return ThemeUtils.getThemeAttrColor(this, androidx.appcompat.R.attr.couiColorBackground)
    }

    /**
     * Uses binding, so insets must not be applied before onCreate has inflated it. Left and right
     * padding are kept, the top gets the status bar height and the bottom gets the navigation bar
     * height.
     */
    override fun applyWindowInsets(insets: WindowInsets) {
        val statusInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val top = statusInsets.top
        val navBarBottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        SceneLog.v("updateRootPadding top = $top bottom = $navBarBottom")
        binding.container.setPadding(
            binding.container.paddingLeft,
            top,
            binding.container.paddingRight,
            navBarBottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.setupStatusBar(this, true)
        super.onCreate(savedInstanceState)
        binding = LearningLauncherActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        guideCompleted = true

        // The toolbar and first button share LearningClickListener with indices 0 and 1, and the
        // other two buttons use LearningNavigationListener with 0 and 1.
        binding.toolbar.setNavigationOnClickListener(
            LearningClickListener(
                this,
                0
            )
        )

        binding.firstButton.setOnClickListener(
            LearningClickListener(
                this,
                1
            )
        )

        binding.secondButton.setOnClickListener(
            LearningNavigationListener(this, 0)
        )

        binding.thirdButton.setOnClickListener(
            LearningNavigationListener(this, 1)
        )
    }
}
