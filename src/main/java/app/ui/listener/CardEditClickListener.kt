package app.ui.listener

import android.view.View
import com.coloros.shortcut.ui.BaseViewHolder
import com.coloros.shortcut.ui.adapter.CardInfoEditAdapter

/**
 * Forwards a tap to the adapter's listener with the item at the holder's absolute position; the
 * holder must be an AggregationSmallCardEditHolder, or the cast throws ClassCastException.
 */
class CardEditClickListener(
    private val cardInfoEditAdapter: CardInfoEditAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        cardInfoEditAdapter.listener?.onCardClick(
            cardInfoEditAdapter.items[(holder as CardInfoEditAdapter.AggregationSmallCardEditHolder).absoluteAdapterPosition],
            holder.absoluteAdapterPosition
        )
    }
}
