package app.ui.listener

import android.view.View
import com.coloros.shortcut.ui.adapter.BottomAdapter

/**
 * Forwards a tap to the adapter's listener with the item at the holder's current absolute position
 * and that position; nothing happens when no listener is set.
 */
class BottomAdapterClickListener(
    private val bottomAdapter: BottomAdapter,
    private val holder: BottomAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        bottomAdapter.listener?.onCardClick(
            bottomAdapter.items[holder.absoluteAdapterPosition],
            holder.absoluteAdapterPosition
        )
    }
}
