// Stand-in for the seedling card SDK's card (com.oplus.pantanal.seedling.bean.SeedlingCard): id "type&id&host".
package com.oplus.pantanal.seedling.bean

class SeedlingCard(val cardId: String) {
    override fun toString(): String = "SeedlingCard(cardId=$cardId)"
}
