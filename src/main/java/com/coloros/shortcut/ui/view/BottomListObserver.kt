/*
 * Replaces the bottom adapter's items with a copy of a posted CardInfoHolder's cards and redraws
 * the whole grid; null or any other value changes nothing.
 */
package com.coloros.shortcut.ui.view

import model.CardInfoHolder

/** Refills the editor's grid of cards that can be added from the posted list. */
class BottomListObserver(private val fragment: SimpleModeFunctionPickFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val holder = value as? CardInfoHolder ?: return
        fragment.bottomAdapter.items.apply {
            clear()
            addAll(holder.cards)
        }
        fragment.bottomAdapter.notifyDataSetChanged()
    }
}
