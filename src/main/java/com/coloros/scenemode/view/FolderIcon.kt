/*
 * Draws one selectable folder tile made of a background view, an icon image and a check box that
 * takes no input. Size changes go through ViewWrapper, whose setters let ObjectAnimator change
 * layout params by property name. animateSize and enterEditMode each start four animators
 * together, one per dimension of each wrapped view, while animateScale applies a one-shot scale to
 * the whole tile. The checked state changes only when a caller invokes setChecked.
 */
package com.coloros.scenemode.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.FolderIconBinding
import ui.StatusBarHelper

/**
 * <p>文件夹图标控件，包含选中状态功能 </p>
 */
class FolderIcon(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, -1, -1) {
    private var binding: FolderIconBinding

    /**
     * Wraps the background so animators can resize it through its layout params.
     */
    private var folderBgWrapper: ViewWrapper

    private var folderIconWrapper: ViewWrapper

    /**
     * 获取文件夹背景
     * @return 文件夹背景图层
     */
    fun getFolderBg(): View {
        return binding.folderBg
    }

    /**
     * 获取文件夹前景图片
     * @return 文件夹前景图xml视图
     */
    val folderIcon: ImageView get() {
        return binding.folderIcon
    }

    /**
     * Inflates the children and takes the icon drawable from the first FolderIcon styleable
     * attribute. The check box is disabled and not clickable, so only setChecked changes its
     * state.
     */
    init {
        binding = FolderIconBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // Turning off clipping lets children that are scaled or resized draw past this layout's
        // bounds.
        clipChildren = false
        clipToPadding = false
        folderBgWrapper = ViewWrapper(binding.folderBg)
        folderIconWrapper = ViewWrapper(binding.folderIcon)
        val array = context.resources.obtainAttributes(attrs, R.styleable.FolderIcon)
        val folderDrawable = array.getDrawable(0)
        // The typed array is recycled right after the one drawable has been read.
        array.recycle()
        binding.folderIcon.setImageDrawable(folderDrawable)
        binding.checkBox.isEnabled = false
        binding.checkBox.isClickable = false
    }

    /**
     * 设置选中状态
     * @param checked 选中状态
     */
    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * 动画形式改变文件夹大小
     * @param collapse 是否缩小
     */
    fun animateSize(collapse: Boolean) {
        val size =
            if (collapse) {
                StatusBarHelper.dpToPx(COLLAPSED_SIZE_DP, context)
            } else {
                StatusBarHelper.dpToPx(EXPANDED_SIZE_DP, context)
            }

        // Each frame, ObjectAnimator calls setWidth on the wrapper with the interpolated pixel
        // value.
        val bgWidthAnimator = ObjectAnimator.ofInt(
            folderBgWrapper,
            "width",
            folderBgWrapper.getWidth(),
            size
        )
        bgWidthAnimator.duration = SIZE_ANIMATION_DURATION
        bgWidthAnimator.start()
        val bgHeightAnimator = ObjectAnimator.ofInt(
            folderBgWrapper,
            "height",
            folderBgWrapper.getWidth(),
            size
        )
        bgHeightAnimator.duration = SIZE_ANIMATION_DURATION
        bgHeightAnimator.start()
        val iconWidthAnimator = ObjectAnimator.ofInt(
            folderIconWrapper,
            "width",
            folderIconWrapper.getWidth(),
            size
        )
        iconWidthAnimator.duration = SIZE_ANIMATION_DURATION
        iconWidthAnimator.start()
        val iconHeightAnimator =
            ObjectAnimator.ofInt(
                folderIconWrapper,
                "height",
                folderIconWrapper.getWidth(),
                size
            )
        iconHeightAnimator.duration = SIZE_ANIMATION_DURATION
        iconHeightAnimator.start()
        binding.checkBox.visibility = View.GONE
    }

    /**
     * 缩放动画
     * @param animated 是否为放大
     */
    fun animateScale(animated: Boolean) {
        // Only true does anything: it hides the check box and scales the whole tile to 1.2 about
        // its center, and fillAfter keeps it enlarged after the animation ends.
        if (animated) {
            binding.checkBox.visibility = View.GONE
            val scale: Animation =
                (ScaleAnimation(
                    1f,
                    1.2f,
                    1f,
                    1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ))
            scale.duration = SIZE_ANIMATION_DURATION
            scale.fillAfter = true
            startAnimation(scale)
        }
    }

    /**
     * 折叠动画
     */
    fun enterEditMode() {
        // Shrinks background and icon to 40dp as animateSize(true) does, but shows the check box
        // instead of hiding it.
        var sizeAnimator =
            ObjectAnimator.ofInt(
                folderBgWrapper,
                "width",
                folderBgWrapper.getWidth(),
                StatusBarHelper.dpToPx(COLLAPSED_SIZE_DP, context)
            )
        sizeAnimator.duration = SIZE_ANIMATION_DURATION
        sizeAnimator.start()
        sizeAnimator =
            ObjectAnimator.ofInt(
                folderBgWrapper,
                "height",
                folderBgWrapper.getWidth(),
                StatusBarHelper.dpToPx(COLLAPSED_SIZE_DP, context)
            )
        sizeAnimator.duration = SIZE_ANIMATION_DURATION
        sizeAnimator.start()
        sizeAnimator =
            ObjectAnimator.ofInt(
                folderIconWrapper,
                "width",
                folderIconWrapper.getWidth(),
                StatusBarHelper.dpToPx(COLLAPSED_SIZE_DP, context)
            )
        sizeAnimator.duration = SIZE_ANIMATION_DURATION
        sizeAnimator.start()
        sizeAnimator =
            ObjectAnimator.ofInt(
                folderIconWrapper,
                "height",
                folderIconWrapper.getWidth(),
                StatusBarHelper.dpToPx(COLLAPSED_SIZE_DP, context)
            )
        sizeAnimator.duration = SIZE_ANIMATION_DURATION
        sizeAnimator.start()
        binding.checkBox.visibility = View.VISIBLE

    }

    class ViewWrapper(val view: View) {
        /**
         * 设置高
         * @param height
         */
        @Keep
        fun setHeight(height: Int) {
            view.layoutParams.height = height
            view.requestLayout()
        }

        /**
         * 设置宽
         * @param width
         */
        @Keep
        fun setWidth(width: Int) {
            view.layoutParams.width = width
            view.requestLayout()
        }

        /**
         * 获取宽
         * @return 视图图层宽度
         */
        fun getWidth(): Int {
            // Returns the layout param, not the measured width, so it can be MATCH_PARENT or
            // WRAP_CONTENT if the layout declares those.
            return view.layoutParams.width
        }
    }

    companion object {
        /**
         * Collapsed and expanded tile sizes in dp, turned into pixels with StatusBarHelper.dpToPx
         * before animating.
         */
        const val COLLAPSED_SIZE_DP = 40

        const val EXPANDED_SIZE_DP = 48

        /**
         * Shared by every size and scale animation here and by the activity's progress animator.
         */
        const val SIZE_ANIMATION_DURATION: Long = 350
    }
}
