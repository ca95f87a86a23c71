/*
 * Works like BottomListObserver but fills cardAdapter. The cards are copied into the adapter's own
 * list, so later edits to the holder show only after the next post.
 */
package com.coloros.shortcut.ui.view

import model.CardInfoHolder

/** Refills the editor's grid of added cards from the posted list. */
class CardListObserver(private val fragment: SimpleModeFunctionPickFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val holder = value as? CardInfoHolder ?: return
        fragment.cardAdapter.items.apply {
            clear()
            addAll(holder.cards)
        }
        fragment.cardAdapter.notifyDataSetChanged()
    }
}
