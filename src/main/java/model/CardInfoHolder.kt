/*
 * A mutable card list; the list observers copy its cards into their adapters.
 */
package model

import com.coloros.shortcut.ui.bean.CardInfo

/** One list of the card editor (the added cards or the available ones), as its LiveData carries it. */
class CardInfoHolder {
    var cards: ArrayList<CardInfo> = ArrayList()
}
