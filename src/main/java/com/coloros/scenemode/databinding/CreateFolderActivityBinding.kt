/*
 * Binds create_folder_activity by looking up each child id once, in property initialisers that run
 * at construction, so every field is fixed for the binding's life. inflate builds the root without
 * a parent and wraps it. The six folder icons are also exposed as icon1 to icon6, which are plain
 * aliases for the named fields.
 */
package com.coloros.scenemode.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.coloros.scenemode.R
import com.coloros.scenemode.view.FolderIcon
import com.coloros.scenemode.view.GuideTopView
import com.garberex.appcompat.button.COUIButton
import com.oplus.anim.EffectiveAnimationView

/** Views of layout create_folder_activity. */
class CreateFolderActivityBinding(private val rootLayout: FrameLayout) : ViewBinding {
    /**
     * Each lookup is assigned to a non-null Kotlin type, so a layout missing one of these ids
     * fails while the binding is built rather than at first use.
     */
    @JvmField val animationView: EffectiveAnimationView = rootLayout.findViewById(R.id.animation_view)
    @JvmField val dropArea: EffectiveAnimationView = rootLayout.findViewById(R.id.drop_area)
    @JvmField val container: FrameLayout = rootLayout.findViewById(R.id.container)
    @JvmField val contentLayout: FrameLayout = rootLayout.findViewById(R.id.content_layout)
    @JvmField val folderContainer: View = rootLayout.findViewById(R.id.folder_container)
    @JvmField val scrimView: View = rootLayout.findViewById(R.id.scrim_view)
    @JvmField val hintView: View = rootLayout.findViewById(R.id.hint_view)
    @JvmField val footerView: View = rootLayout.findViewById(R.id.footer_view)
    @JvmField val guideTopView: GuideTopView = rootLayout.findViewById(R.id.guide_top_view)
    @JvmField val buttonLayout: LinearLayout = rootLayout.findViewById(R.id.button_layout)
    @JvmField val confirmButton: COUIButton = rootLayout.findViewById(R.id.confirm_button)
    @JvmField val skipButton: COUIButton = rootLayout.findViewById(R.id.skip_button)
    @JvmField val purseIcon: FolderIcon = rootLayout.findViewById(R.id.purse_icon)
    @JvmField val settingIcon: FolderIcon = rootLayout.findViewById(R.id.setting_icon)
    @JvmField val clockIcon: FolderIcon = rootLayout.findViewById(R.id.clock_icon)
    @JvmField val weatherIcon: FolderIcon = rootLayout.findViewById(R.id.weather_icon)
    @JvmField val marketIcon: FolderIcon = rootLayout.findViewById(R.id.market_icon)
    @JvmField val recorderIcon: FolderIcon = rootLayout.findViewById(R.id.recorder_icon)
    /**
     * The order is fixed: icon1 is purseIcon, then settingIcon, clockIcon, weatherIcon and
     * marketIcon, and icon6 is recorderIcon. Each returns the same view object as its field.
     */
    val icon1: FolderIcon get() = purseIcon
    val icon2: FolderIcon get() = settingIcon
    val icon3: FolderIcon get() = clockIcon
    val icon4: FolderIcon get() = weatherIcon
    val icon5: FolderIcon get() = marketIcon
    val icon6: FolderIcon get() = recorderIcon

    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * Inflated with no parent, so the root's layout_ attributes get no LayoutParams until it
         * is attached. A root that is not a FrameLayout throws ClassCastException here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreateFolderActivityBinding =
            CreateFolderActivityBinding(inflater.inflate(R.layout.create_folder_activity, null, false) as FrameLayout)
    }
}
