/*
 * Finishes GuideTopView's TextToSpeech setup. On SUCCESS it sets normal pitch and speech rate,
 * marks tts as ready and applies the default locale. If speech was requested before init
 * completed, it clears that request and posts speakRunnable once.
 */
package app.scenemode.ui

import android.speech.tts.TextToSpeech
import app.scenemode.SceneLog

internal class TtsInitListener(
    private val topView: com.coloros.scenemode.view.GuideTopView,
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        SceneLog.logDebug("GuideTopView OnInitListener result= $status")
        // On any other status, ttsReady is left unchanged and a pending needsSpeech request stays
        // set.
        if (status == TextToSpeech.SUCCESS) {
            topView.tts?.setPitch(1.0f)
            topView.tts?.setSpeechRate(1.0F)
            topView.ttsReady = true
            val result =
                topView.tts?.setLanguage(java.util.Locale.getDefault())
            SceneLog.logDebug(
                "GuideTopView setLanguage" +
                    " result= $result, isNeedPostRunnable = ${topView.needsSpeech}",
            )
            if (topView.needsSpeech) {
                // The flag is cleared before the post so that the request is served only once.
                topView.needsSpeech = false
                topView.binding.summaryView.post(topView.speakRunnable)
            }
        }
    }
}
