/*
 * Sends one card-menu choice to the screen or helper it opens, reading the selected card, card
 * list, helpers and preferences from the wrapped NewCardInfoFragment, which must be attached
 * because requireContext and requireActivity throw otherwise. Lists are passed as new ArrayList
 * copies, so receivers cannot change cardList itself.
 */
package com.zenrifen.cardinfo.ui

import analytics.AnalyticsTracker
import android.content.Intent
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.cardinfo.ui.statement.StatementActivity
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.util.flattenAllItems

/**
 * The card page's menu click handler, given to its MenuAdapter by setupMenuAction and bound to the
 * page that builds the menu.
 */
internal class SetupMenuActionFunction(private val receiver: NewCardInfoFragment) :
    (MenuEnum) -> Unit {

    override fun invoke(menu: MenuEnum) {
        with(receiver) {
            // Values with no branch fall to else and only log the event.
            when (menu) {
                // A card passes only when installmentAvailable and installmentActive are both
                // true; a null flag counts as false, so a card with true and null is left out.
                MenuEnum.INSTALLMENT -> {
                    cardFormatter.openReceipt(
                        requireContext(),
                        selectedCard,
                        ArrayList(cardList.filter { it.installmentAvailable == true && it.installmentActive == true })
                    )
                }
                MenuEnum.PREPAID_TOP_UP ->
                    if (requireActivity().isWifiConnected())
                        showWifiError {}
                    else
                        cardHelper.openItems(
                            requireContext(),
                            selectedCard,
                            ArrayList(cardList)
                        )
                // PAY_BILL has no connectivity check and passes selectedCard as it is, even when
                // it is null.
                MenuEnum.PAY_BILL -> startActivity(
                    cardAnalytics.buildPaymentIntent(
                        requireActivity(), ArrayList(cardList), selectedCard
                    )
                )
                // When getAllCardTypeList returns null, the fragment's own cardList is sent
                // instead of the flattened card types.
                MenuEnum.REDEEM_POINTS ->
                    if (requireActivity().isWifiConnected())
                        showWifiError {}
                    else
                        startActivity(
                            cardRequestService.buildListIntent(
                                requireActivity(), selectedCard,
                                ArrayList(cardTypeRepository.getAllCardTypeList()?.flattenAllItems() ?: cardList)
                            )
                        )
                // A null selectedCard returns from invoke at once, so no screen opens and the
                // analytics event below is never logged.
                MenuEnum.TRANSFER_POINTS ->
                    if (requireActivity().isWifiConnected())
                        showWifiError {}
                    else
                        cardSettings.openSelection(
                            requireContext(),
                            selectedCard ?: return,
                            ArrayList(cardList)
                        )
                // Both values open StatementActivity with the selected card under
                // EXTRA_CARD_LIST_SELECTED; with no selected card nothing starts, yet the event is
                // still logged.
                MenuEnum.VIEW_STATEMENT, MenuEnum.VIEW_RECEIPT ->
                    selectedCard?.let {
                        startActivity(
                            Intent(requireContext(), StatementActivity::class.java).apply {
                                putExtra("EXTRA_CARD_LIST_SELECTED", it)
                            })
                    }
                // With PIN login, activateSelectedCards runs in place; otherwise the settings
                // intent starts for a result, which returns to the fragment's onActivityResult
                // with request code 1205.
                MenuEnum.WITHDRAW_CASH ->
                    if (requireActivity().isWifiConnected())
                        showWifiError {}
                    else
                        if (prefs.isLoginByPin)
                            activateSelectedCards()
                        else
                            startActivityForResult(
                                cardRepository.buildSettingsIntent(requireContext()),
                                1205
                            )
                else -> Unit
            }

            // Logged after the action, so an exception from startActivity skips it. The label is
            // "push_button|" followed by menu.type().
            AnalyticsTracker.logEvent(
                requireActivity(), "track_event", mapOf(
                    "event_category" to "card_info",
                    "event_action" to "push_button",
                    "event_label" to "push_button|${menu.type()}"
                )
            )
        }
    }
}
