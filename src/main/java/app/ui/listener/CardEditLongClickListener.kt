package app.ui.listener

import android.view.View
import com.coloros.shortcut.ui.adapter.CardInfoEditAdapter

/**
 * Starts a drag of the holder through the adapter's ItemTouchHelper when one is set, and always
 * returns true so the long press is consumed.
 */
class CardEditLongClickListener(
    private val cardInfoEditAdapter: CardInfoEditAdapter,
    private val holder: CardInfoEditAdapter.AggregationSmallCardEditHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        cardInfoEditAdapter.itemTouchHelper?.startDrag(holder)
        return true
    }
}
