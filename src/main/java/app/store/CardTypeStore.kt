/*
 * Declares storage for card type entries: save a list, look one up by code, or read all of them.
 */
package app.store

import app.card.CardTypeDisplay

interface CardTypeStore {
    fun setCardTypeList(cardTypeList: List<CardTypeDisplay?>)
    fun getCardTypeList(code: String): CardTypeDisplay?
    fun getAllCardTypeList(): List<CardTypeDisplay>
}
