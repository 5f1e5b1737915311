/*
 * Reacts to the card banner settling on a card at a position. It marks only that banner item as
 * selected, stores the card as the fragment's selectedCard and fills the type, name, value and
 * holder views from it. It then refreshes the tabs, menu actions and banner, logs a slide_card
 * analytics event and passes the card to the visible pager page.
 */
package com.zenrifen.cardinfo.ui

import analytics.AnalyticsTracker
import app.binding.cards.FragmentCardInfoBinding
import app.card.CardInfo2
import app.elleno.CardTypeMapper
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2

class SetupCardBannerListener(
    private val fragment: NewCardInfoFragment,
) : (CardInfo2, Int) -> Unit {
    override fun invoke(card: CardInfo2, position: Int) {
        // Throws if binding is null or is not a FragmentCardInfoBinding, so this may only run
        // while the view exists.
        val binding = fragment.binding!! as FragmentCardInfoBinding
        binding.cardBanner.itemList.forEach { it.isSelected = false }
        // position must be a valid index into itemList or this throws; clearing every item first
        // leaves exactly one selected.
        binding.cardBanner.itemList[position].isSelected = true
        binding.cardBanner.notifyCardsChanged()

        // Set before the tab, menu and banner updates, so any of them that read selectedCard see
        // this card.
        fragment.selectedCard = card
        val cardType = card.cardType
        val cardTypeStringRes = CardTypeMapper.cardTypeToStringRes(cardType)
        binding.cardTypeText.text = fragment.getString(cardTypeStringRes)
        val detailsBinding = binding.cardSupplement
        val cardFullName = card.displayName
        detailsBinding.displayNameText.text = cardFullName
        val rawCardNumberOrMoney = card.number
        val isCarLoan = cardType == "carloan"
        val loanDetail = card.loanDetail
        // Car loans show the loan amount and fall back to the card number when that result is
        // null; cash shows the number field; every other type shows the account number.
        val resultMoneyOrCardNumber = when {
            isCarLoan -> v_2.m(loanDetail?.amount)
                ?: v_2.p(rawCardNumberOrMoney)
            cardType == "cash" -> v_2.m(rawCardNumberOrMoney)
            else -> v_2.p(card.accountNumber)
        }
        detailsBinding.valueText.text = resultMoneyOrCardNumber
        // The label is chosen separately: a car loan gets CI_008 whenever amount is non-null, cash
        // always gets it, and every other case gets CI_005.
        val moneyOrCardNumberLabel = when {
            isCarLoan -> when {
                loanDetail?.amount != null -> fragment.getString(R.string.CI_008)
                else -> fragment.getString(R.string.CI_005)
            }
            cardType == "cash" -> fragment.getString(R.string.CI_008)
            else -> fragment.getString(R.string.CI_005)
        }
        detailsBinding.valueLabelText.text = moneyOrCardNumberLabel
        val isSupplement = card.isSupplement
        // Supplementary cards hide the holder section; other cards show the holder name with a
        // label that depends on isHolder.
        if (isSupplement) {
            detailsBinding.layoutSupplement.hide()
        } else {
            detailsBinding.layoutSupplement.show()
            val holderLabel = when {
                card.isHolder -> fragment.getString(R.string.CI_006)
                else -> fragment.getString(R.string.CI_007)
            }
            detailsBinding.holderLabelText.text = holderLabel
            detailsBinding.holderNameText.text = card.holderName
        }
        fragment.updateTabs()
        fragment.updateMenuActions()

        AnalyticsTracker.trackEvent(
            context = fragment.requireActivity(),
            eventName = "track_event",
            params = mapOf(
                "event_category" to "card_info",
                "event_action" to "slide_card",
                "event_label" to (cardFullName ?: ""),
            ),
        )
        fragment.updateCardBanner(card)
        // A null page at the current pager index is skipped.
        fragment.pageAdapter.getPageAt(binding.pager.currentItem)?.onPrefsReady(card)
    }
}
