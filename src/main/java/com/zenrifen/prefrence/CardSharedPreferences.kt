package com.zenrifen.prefrence

import app.card.CardTypeDisplay
import app.store.AppPreferences
import app.store.CardTypeStore

/**
 * The card types the dashboard loaded, kept in the app's preferences and looked up by type code
 * ("credit", "personalloan", "carloan" ...).
 */
class CardSharedPreferences(private val appPreferences: AppPreferences) : CardTypeStore {

    override fun setCardTypeList(cardTypeList: List<CardTypeDisplay?>) {
        appPreferences.cardTypeList = cardTypeList.filterNotNull()
    }

    override fun getCardTypeList(code: String): CardTypeDisplay? =
        appPreferences.cardTypeList.firstOrNull { it?.code == code }

    override fun getAllCardTypeList(): List<CardTypeDisplay> = appPreferences.cardTypeList.filterNotNull()
}
