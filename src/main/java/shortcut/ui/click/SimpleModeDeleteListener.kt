/*
 * Moves a card whose delete is clicked from the left list of the shared activity view model back
 * to its right list. The card is unmarked as added, appended to the right list and then removed
 * from the left, and both holders are reposted.
 */
package shortcut.ui.click

import app.scenemode.SceneLog
import com.coloros.shortcut.ui.adapter.CardInfoEditAdapter
import com.coloros.shortcut.ui.bean.CardInfo
import com.coloros.shortcut.ui.view.SimpleModeFunctionPickFragment

/**
 * The listener for the pick fragment's edit adapter.
 */
class SimpleModeDeleteListener(val pickFragment: SimpleModeFunctionPickFragment) :
    CardInfoEditAdapter.OnCardEditListener {
    override fun onCardClick(cardInfo: CardInfo, position: Int) {
        SceneLog.logDebugWithTag("SimpleModeFunctionPickFragment", "deleteFunction:$position")
        val activityVM = pickFragment.activityVM
        SceneLog.logDebugWithTag("SimpleCardEditViewModel", "deleteFunction:$position")
        activityVM.leftCard.run {
            value?.let { cardInfoHolder ->
                cardInfoHolder.cards[position].alreadyAdded = false
                activityVM.rightCard.run {
                    value?.cards?.add(cardInfoHolder.cards[position])
                    postValue(value)
                }
                // This removal comes after the copy to the right list, because removing first
                // would make position point at the next card.
                cardInfoHolder.cards.removeAt(position)
                postValue(cardInfoHolder)
            }
        }
    }
}
