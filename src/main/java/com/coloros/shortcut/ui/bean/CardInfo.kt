/*
 * A mutable record describing one card, with defaults for every field, a `clone` that copies it,
 * and companion string constants that mostly match the field names. `@Keep` stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.coloros.shortcut.ui.bean

import androidx.annotation.Keep

@Keep
class CardInfo : Cloneable {
    var alreadyAdded: Boolean = false
    var cardName: String = ""
    var bgcolor: String = ""
    var imageLink: String = ""
    var cardId: Int = -1
    var isenable: Int = 1
    var cardNameId: String = ""
    var background: Array<String> = arrayOf()
    var textColor: String = ""
    var itemIcon: Int = -1
    var itemIconStr: String = ""
    var packageName: String = ""

    /**
     * `super.clone()` makes a shallow copy, so the `background` array is shared with the original.
     * If cloning throws or gives a non-`CardInfo`, a new all-default instance comes back instead.
     */
    public override fun clone(): CardInfo {
        return try {
            (super.clone() as? CardInfo) ?: CardInfo()
        } catch (e: Exception) {
            CardInfo()
        }
    }

    companion object {
        const val ALREADYADDED: String = "alreadyAdded"
        const val BACKGROUND: String = "background"
        const val BGCOLOR: String = "bgcolor"
        const val CARD: String = "card"
        const val CARDID: String = "cardId"
        const val CARDNAMEID: String = "cardNameId"
        const val CHILD: String = "child"
        const val IMAGELINK: String = "imageLink"
        const val ISENABLE: String = "isenable"
        const val TEXTCOLOR: String = "textColor"
        const val PACKAGENAME: String = "packageName"
        const val ITEMICONSTR: String = "itemIcon"
        private const val TAG: String = "FunctionSpec"
    }
}
