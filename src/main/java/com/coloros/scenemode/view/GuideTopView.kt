/*
 * Guide card view that shows a spoken summary line and, on request, an animated confirmation area
 * with a title, a summary and two buttons. A TextToSpeech engine is created only for English or
 * Chinese locales. Once ttsReady is true, setTitle and speak queue speakRunnable on the summary
 * view; before that, setTitle only raises needsSpeech. showContent picks its texts from guideType,
 * so setGuideType must come first, and release stops the engine and shuts it down.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.graphics.Rect
import android.speech.tts.TextToSpeech
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.scenemode.click.ActivityClickListener
import app.scenemode.click.ClickHandler
import com.coloros.scenemode.R
import com.coloros.scenemode.databinding.GuideTopViewBinding
import ui.StatusBarHelper
import app.scenemode.ui.GuideTopViewRunnable
import app.scenemode.ui.HeightAnimation
import app.scenemode.ui.SpeechProgressListener
import app.scenemode.ui.TtsInitListener
import app.guide.GuideTopLayoutListener
import app.scenemode.SceneLog
import java.util.Locale

class GuideTopView : FrameLayout {

    /**
     * titleMaxHeight lives in the companion, so a change made through one card is seen by every
     * card.
     */
    companion object {
        const val DEFAULT_TITLE_MAX_HEIGHT = 214
        var titleMaxHeight = DEFAULT_TITLE_MAX_HEIGHT

        /**
         * Relies on lineCount, which is 0 until the title has been laid out. Exactly two lines
         * raise the height to 240 with 13 dp vertical margins; any other count resets it to 214.
         */
        fun adjustTitleHeight(guideCard: GuideTopView) {
            val title = guideCard.binding.successTitleTv
            if (title.lineCount == 2) {
                guideCard.setSuccessHeightMax(title)
            } else {
                titleMaxHeight = DEFAULT_TITLE_MAX_HEIGHT
            }
        }
    }

    val binding: GuideTopViewBinding
    val tts: TextToSpeech?
    var ttsReady = false
    /**
     * Holds the last string resource passed to setTitle; 0 means none, which lets release make the
     * next setTitle with the same text speak again.
     */
    private var currentText: Int = 0
    var needsSpeech = false
    lateinit var speakRunnable: GuideTopViewRunnable
    private var guideType = 1
    val type: Int get() = guideType

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        -1
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Any other locale, such as fr, leaves tts null, and every later tts call becomes a no-op
        // through the safe calls.
        val supportedLanguages = arrayOf("en", "zh")
        val root = LayoutInflater.from(context).inflate(R.layout.guide_top_view, null)
        binding = GuideTopViewBinding.bind(root)
        addView(root)
        val language = Locale.getDefault().language
        tts = if (supportedLanguages.contains(language)) {
            TextToSpeech(
                context.applicationContext,
                TtsInitListener(this)
            )
        } else {
            ttsReady = false
            SceneLog.w("GuideTopView don't support language: $language")
            null
        }
        tts?.setOnUtteranceProgressListener(
            SpeechProgressListener(this)
        )
        speakRunnable = GuideTopViewRunnable(this, 1)
        root.addOnLayoutChangeListener(
            GuideTopLayoutListener(
                this,
                1
            )
        )
    }

    private fun setSuccessHeightMax(titleView: View) {
        titleMaxHeight = 240
        val params = titleView.layoutParams as LinearLayout.LayoutParams
        val topMargin = StatusBarHelper.dpToPx(13, context)
        params.setMargins(0, topMargin, 0, StatusBarHelper.dpToPx(13, context))
        titleView.layoutParams = params
    }

    fun release() {
        binding.summaryView.removeCallbacks(speakRunnable)
        // shutdown frees the engine for good; since tts is fixed at construction, this view cannot
        // speak after release.
        tts?.stop()
        tts?.shutdown()
        currentText = 0
    }

    fun stopSpeaking() {
        binding.summaryView.removeCallbacks(speakRunnable)
        tts?.stop()
    }

    fun speak() {
        if (ttsReady) {
            // Removing before posting keeps at most one pending speakRunnable on the summary view.
            binding.summaryView.removeCallbacks(speakRunnable)
            binding.summaryView.post(speakRunnable)
        }
    }

    fun setTitle(title: Int, hint: Boolean = false) {
        // A repeated resource id is ignored, so the same text is neither set nor spoken twice.
        if (currentText == title) {
            return
        }
        currentText = title
        binding.summaryView.setText(title)
        if (ttsReady) {
            binding.summaryView.removeCallbacks(speakRunnable)
            binding.summaryView.post(speakRunnable)
        } else {
            needsSpeech = true
        }
        val drawable =
            if (hint) ContextCompat.getDrawable(context, R.drawable.warn_triangle_small) else null
        // Bounds are set by hand because setCompoundDrawablesRelative uses the drawable's existing
        // bounds. With hint false, the null drawable clears the start icon.
        drawable?.setBounds(
            Rect(
                0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        )
        TextViewCompat.setCompoundDrawablesRelative(
            binding.summaryView,
            drawable,
            null,
            null,
            null
        )
    }

    fun showContent(
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit
    ) {
        val contentLayout = binding.contentLayout
        val layoutParams = contentLayout?.layoutParams
        // The content area is given 84 dp and animated with HeightAnimation for 350 ms.
        layoutParams?.height = StatusBarHelper.dpToPx(84, context)
        contentLayout?.visibility = View.VISIBLE
        val animation = HeightAnimation(
            contentLayout,
            this
        )
        animation.duration = 350
        contentLayout?.startAnimation(animation)
        binding.summaryView.visibility = View.GONE
        // For example, guideType 2 shows title_system_might_lose_control with
        // guide_might_lose_desc; any type other than 2 or 3 uses the type 1 strings.
        val titleTextRes = when (guideType) {
            1 -> R.string.title_connect_anywhere
            2 -> R.string.title_system_might_lose_control
            3 -> R.string.title_recognize_screen_content_notice
            else -> R.string.title_connect_anywhere
        }
        val summaryTextRes = when (guideType) {
            1 -> R.string.guide_connect_summary3
            2 -> R.string.guide_might_lose_desc
            3 -> R.string.guide_recognize_screen_content_notice_sub
            else -> R.string.guide_connect_summary3
        }
        binding.successTitleTv.setText(context.getString(titleTextRes))
        binding.successTitleTv.post(
            GuideTopViewRunnable(this, 0)
        )
        binding.positiveButton.setOnClickListener(
            ActivityClickListener(
                positiveCallback,
                5
            )
        )
        binding.negativeButton.setOnClickListener(
            ClickHandler(
                negativeCallback,
                6
            )
        )
        // The summary view was hidden above, but setTitle still stores the text and either speaks
        // it or flags needsSpeech.
        setTitle(summaryTextRes)
    }

    fun setGuideType(type: Int) {
        this.guideType = type
    }
}
