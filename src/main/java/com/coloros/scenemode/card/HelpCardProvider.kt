/*
 * Supplies a card widget that always uses one layout. On each resume it pushes a fresh state,
 * built from the current enable flag and layout direction.
 */
package com.coloros.scenemode.card

import android.content.Context
import android.view.View
import cardstate.CardWidgetState
import com.oplus.cardwidget.domain.action.CardWidgetAction
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import app.scenemode.SceneLog
import seedling.support.SeedlingUtils as EventReporter
import state.SimpleModeStateReader

class HelpCardProvider : AppCardWidgetProvider() {
    companion object {
        const val LAYOUT_NORMAL = "card_help.json"
    }

    override fun getCardLayoutName(widgetCode: String): String {
        return LAYOUT_NORMAL
    }

    override fun onResume(context: Context, widgetCode: String) {
        val direction = context.resources.configuration.layoutDirection
        // RTL layout direction is passed into the card state so the card can mirror itself.
        val isRtl = (direction == View.LAYOUT_DIRECTION_RTL)
        SceneLog.logDebugWithTag("ChannelClientProvider", "onResume(), widgetCode = $widgetCode, rtl = $isRtl")

        // Only a state value of exactly 1 counts as enabled; any other value shows the card as
        // disabled.
        val isEnable = SimpleModeStateReader.readState(context) == 1
        // 重新更新card状态
        CardWidgetAction.postUpdateCommand(
            context,
            CardWidgetState(isEnable, isRtl),
            widgetCode
        )
        // Reported on every resume, not only when the card is first added.
        EventReporter.reportCommonEvent(context, "assistant_card", "add", "1")
    }
}
