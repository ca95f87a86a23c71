/*
 * Repeats GuideTopView's summary speech. When an utterance whose id equals the summary text
 * finishes, speakRunnable is posted again 3 seconds later; the start and error callbacks only log.
 */
package app.scenemode.ui

import android.speech.tts.UtteranceProgressListener
import app.scenemode.SceneLog

internal class SpeechProgressListener(
    private val topView: com.coloros.scenemode.view.GuideTopView,
) : UtteranceProgressListener() {
    override fun onDone(utteranceId: String?) {
        if (utteranceId != null && utteranceId == topView.binding.summaryView.text) {
            // Posting through the view moves the repeat from the TTS callback thread onto the
            // view's UI thread.
            topView.binding.summaryView.postDelayed(topView.speakRunnable, 3000)
        }
    }

    override fun onError(utteranceId: String?) {
        SceneLog.logDebug("GuideTopView setOnUtteranceProgressListener onError")
    }

    override fun onStart(utteranceId: String?) {
        SceneLog.logDebug("GuideTopView setOnUtteranceProgressListener onStart")
    }
}
