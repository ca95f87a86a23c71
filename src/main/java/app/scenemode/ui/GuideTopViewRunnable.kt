/*
 * Kind 0 adjusts a guide top view's title height, and any other kind logs the view's summary text
 * and reads it aloud.
 */
package app.scenemode.ui

import android.speech.tts.TextToSpeech
import com.coloros.scenemode.view.GuideTopView
import app.scenemode.SceneLog

class GuideTopViewRunnable(private val view: GuideTopView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> GuideTopView.adjustTitleHeight(view)
            else -> {
                val binding = view.binding
                val summary = binding.summaryView.text.toString()
                SceneLog.logDebug(summary)
                // QUEUE_FLUSH drops any speech still queued, and the text also serves as the
                // utterance id. A null tts skips speaking.
                view.tts?.speak(summary, TextToSpeech.QUEUE_FLUSH, null, summary)
            }
        }
    }
}
