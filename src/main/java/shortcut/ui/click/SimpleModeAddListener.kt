/*
 * Moves a clicked card from the right list of the shared activity view model into its left list.
 * The card is marked as added, appended to the left list and removed from the right list. Both
 * holders are then reposted so observers refresh. Nothing happens while the right list is null.
 */
package shortcut.ui.click

import app.scenemode.SceneLog
import com.coloros.shortcut.ui.adapter.BottomAdapter
import com.coloros.shortcut.ui.bean.CardInfo
import com.coloros.shortcut.ui.view.SimpleModeFunctionPickFragment

/**
 * The listener of the bottom adapter.
 */
class SimpleModeAddListener(val pickFragment: SimpleModeFunctionPickFragment) :
    BottomAdapter.OnCardClickListener {
    override fun onCardClick(cardInfo: CardInfo, position: Int) {
        SceneLog.logDebugWithTag(tag = "SimpleModeFunctionPickFragment", debugInfo = "add:${position}")
        val activityVM = pickFragment.activityVM
        activityVM.rightCard.run {
            value?.let { cardInfoHolder ->
                activityVM.leftCard.run {
                    // At most 4 cards; nothing is added while the left list is missing
                    if ((value?.cards?.size ?: 4) < 4) {
                        cardInfoHolder.cards[position].alreadyAdded = true
                        value?.cards?.add(cardInfoHolder.cards[position])
                        postValue(value)
                        activityVM.rightCard.run {
                            // Position indexes the right list: with right cards [A, B, C] and
                            // position 1, B goes to the left list and the right list becomes [A,
                            // C].
                            this.value?.cards?.removeAt(position)
                            postValue(this.value)
                        }
                    }
                }
            }
        }
    }
}
