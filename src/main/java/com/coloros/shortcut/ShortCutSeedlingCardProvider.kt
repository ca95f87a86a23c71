/*
 * A seedling card provider. The show and update-data callbacks both fetch the current
 * CardInfoProvider info and pass it, with the card, to updateAllCardData. Card creation and
 * destruction register and unregister FlashlightTask's torch callback. The other lifecycle
 * callbacks only log.
 */
package com.coloros.shortcut

import android.content.Context
import android.os.Bundle
import app.cardinfo.CardInfoProvider
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.pantanal.seedling.bean.SeedlingCard
import app.flashlight.FlashlightTask
import app.scenemode.SceneLog

class ShortCutSeedlingCardProvider : SeedlingCardWidgetProvider() {

    companion object {
        const val TAG = "ShortCutSeedlingCardProvider"
    }

    override fun onShow(context: Context, card: SeedlingCard) {
        SceneLog.logDebugWithTag(TAG, "onShow =  $card")
        updateAllCardData(card, CardInfoProvider.getCardInfo(context))
    }

    override fun onCardCreate(context: Context, card: SeedlingCard) {
        // Paired with the unregister in onDestroy, so the torch callback lives as long as the
        // card.
        FlashlightTask.getInstance().registerTorchCallback(context)
        SceneLog.logDebugWithTag(TAG, "onCardCreate")
    }

    override fun onCardObserve(context: Context, cards: List<SeedlingCard>) {
        SceneLog.logDebugWithTag(TAG, "onCardObserve")
    }

    override fun onDestroy(context: Context, card: SeedlingCard) {
        SceneLog.logDebugWithTag(TAG, "onDestroy")
        FlashlightTask.getInstance().unregisterTorchCallback(context)
    }

    override fun onHide(context: Context, card: SeedlingCard) {
        SceneLog.logDebugWithTag(TAG, "onHide")
    }

    override fun onSubscribed(context: Context, card: SeedlingCard) {
        SceneLog.logDebugWithTag(TAG, "onSubscribed")
    }

    override fun onUnSubscribed(context: Context, card: SeedlingCard) {
        SceneLog.logDebugWithTag(TAG, "onUnSubscribed")
    }

    override fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {
        SceneLog.logDebugWithTag(TAG, "onUpdateData =$card")
        // The incoming data bundle is not read; the card is refreshed from CardInfoProvider just
        // as in onShow.
        updateAllCardData(card, CardInfoProvider.getCardInfo(context))
    }
}
