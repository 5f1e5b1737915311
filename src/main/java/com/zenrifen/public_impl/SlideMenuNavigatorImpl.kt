/*
 * Turns a tapped slide-menu entry into navigation: it opens a screen directly, shows a dialog, or
 * sends the user through PIN verification or card selection first. showMenuItems dispatches on the
 * item's id. Entries without a direct branch fall into a second stage, which starts either the PIN
 * screen, flagged by 0x1000 in the request code, or a card picker, flagged by 0x2000. openMenuItem
 * is the return path for those codes: a PIN code replays the item saved in currentItem, while a
 * card-selection code strips the flag and opens the feature for the chosen card. The navigators
 * and preferences come from Koin, and currentItem is the state shared between the two calls.
 */
package com.zenrifen.public_impl

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.SlideMenuItem
import com.zenrifen.dashboard.ui.atmpin.OnboardAtmPinActivity
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.dashboard.ui.favourite.FavouriteCardActivity
import com.zenrifen.dashboard.ui.terms.OnboardTermsActivity
import com.zenrifen.setting.ui.privacy.PrivacyPolicyActivity
import contact.ContactEntryDialog
import app.navigation2.BatchNavigator
import app.navigation2.CardIntentBuilder
import app.navigation2.CardListNavigator
import app.navigation2.HelpIntentFactory
import app.navigation2.HomeIntentFactory
import app.navigation2.ItemListNavigator
import app.navigation2.ListIntentFactory
import app.navigation2.NotificationNavigator
import app.navigation2.PayBillNavigator
import app.navigation2.PromptNavigator
import app.navigation2.ReceiptNavigator
import app.navigation2.ResultNavigator
import app.navigation2.SelectionNavigator
import app.navigation2.ShareNavigator
import app.navigation2.SlideMenuNavigator
import app.navigation2.TransferIntentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.store.AppPreferences

/**
 * Implements SlideMenuNavigator and gets its collaborators through KoinComponent, so each injected
 * property below is resolved lazily on first access rather than at construction.
 */
class SlideMenuNavigatorImpl: SlideMenuNavigator, KoinComponent {

    private val cardSelectNavigator by inject<ShareNavigator>()

    private val qrPayNavigator by inject<HelpIntentFactory>()

    private val lorvoVoNavigator by inject<BatchNavigator>()

    private val personalInfoNavigator by inject<HomeIntentFactory>()

    private val billNavigator by inject<PayBillNavigator>()

    private val renviRixNavigator by inject<ListIntentFactory>()

    private val cardDetailNavigator by inject<TransferIntentFactory>()

    private val pointTransferNavigator by inject<SelectionNavigator>()

    private val creditLimitNavigator by inject<PromptNavigator>()

    private val installmentNavigator by inject<ReceiptNavigator>()

    private val cashWithdrawalNavigator by inject<ItemListNavigator>()

    private val myCouponNavigator by inject<ResultNavigator>()

    private val temporaryCardBlockNavigator by inject<CardListNavigator>()

    private val notificationNavigator by inject<NotificationNavigator>()

    private val pinVerifyIntentFactory by inject<CardIntentBuilder>()

    private val preferences by inject<AppPreferences>()

    /**
     * Overwritten at the start of every showMenuItems call and read by openMenuItem for PIN codes;
     * only the most recent item is kept, so a later tap replaces any pending one.
     */
    private var currentItem: SlideMenuItem? = null

    /**
     * Items refused when context.isWifiConnected() returns true; that check runs before the
     * item-specific dispatch in showMenuItems.
     */
    private val cardMenuIds = arrayOf(
        "card_qrPay",
        "card_pay_ktc_bill",
        "card_point_redemption",
        "card_point_transfer",
        "card_cash_withdrawal",
        "card_atm_pin",
    )

    /**
     * Items for which the card picker is told it is an installment flow; both ids also appear in
     * cardSelectMenuIds.
     */
    private val installmentMenuIds = arrayOf(
        "card_installment_payment",
        "card_spending_info"
    )

    /**
     * Items that need PIN verification when preferences.isLoginByPin is false; each id here needs
     * a request code in the matching when below, or showMenuItems throws.
     */
    private val pinVerifyMenuIds = arrayOf(
        "card_qrPay",
        "card_pay_ktc_bill",
        "card_point_redemption",
        "card_point_transfer",
        "card_cash_withdrawal"
    )

    /**
     * Items that open a card picker when they reach the second stage; each id needs an entry in
     * the request-code when below, and may also get its own filter in the card-filter when.
     */
    private val cardSelectMenuIds = arrayOf(
        "card_spending_info",
        "card_temporary_credit_limit",
        "card_info",
        "card_installment_payment",
        "card_point_transfer",
        "card_cash_withdrawal",
        "card_spending_control"
    )

    override fun showMenuItems(
        context: BaseSlideMenuActivity,
        menuItem: SlideMenuItem,
        cards: ArrayList<CardInfo2>,
        selectedCard: CardInfo2?
    ) {
        // Stored before the Wi-Fi check, so even a refused item becomes the item that a later PIN
        // code replays.
        this.currentItem = menuItem

        val resName = menuItem.name
        // Looks up a string resource named after the item; getIdentifier returns 0 when no such
        // resource exists, which gives the card picker an empty title.
        val resId = context.resources.getIdentifier(resName, "string", context.packageName)
        val title = if(resId !=0) context.resources.getString(resId) else ""

        // Returns without closing the slide menu and without reaching any navigation below.
        if(menuItem.itemId in cardMenuIds && context.isWifiConnected()) {
            context.showWifiError()
            return
        }

        // Set by every branch of the when below. Items with no branch leave it false and continue
        // to the PIN or card-selection stage.
        var launchingActivity = false
        when(menuItem.itemId) {
            "card_temporary_credit_limit" -> {
                // Passes only cards that allow a temporary credit limit, are active and are not
                // blocked; each == true or == false comparison fails on a null flag, so such a
                // card is left out.
                val filteredCards = ArrayList(cards.filter { it.temporaryCreditLimitEnabled == true && it.isActive == true && it.isBlocked == false })
                val intent = creditLimitNavigator.buildPromptIntent(context, filteredCards)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "card_pay_ktc_bill" -> {
                val intent = billNavigator.buildPaymentIntent(context, cards)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "card_qrPay" -> {
                val intent = qrPayNavigator.buildHelpIntent(context)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "card_point_redemption" -> {
                val intent = renviRixNavigator.buildListIntent(context, null, cards)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "card_atm_pin" -> {
                val filteredCards = ArrayList(cards.filter { it.isActive == true && it.isBlocked == false && it.atmPinEnabled == true })
                // Nothing opens when no card is active, unblocked and ATM-PIN eligible.
                val card = filteredCards.firstOrNull() ?: return
                // Only the first eligible card in list order is sent, with the activation-flow
                // flag set to false.
                val intent = Intent(context, OnboardAtmPinActivity::class.java)
                intent.putExtra("EXTRA_CARD_LIST_DISPLAY", card)
                intent.putExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", false)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "setting_personal_info"->{
                context.startActivity(personalInfoNavigator.buildHomeIntent(context))
                context.closeSlideMenu()
                launchingActivity = true
            }
            "setting_favorite_card" -> {
                // Cards that are both favourite and active are passed as one list, which may be
                // empty.
                val filteredCards = ArrayList(cards.filter { it.isFavourite == true && it.isActive == true })
                val intent = Intent(context, FavouriteCardActivity::class.java)
                intent.putExtra("EXTRA_CARD_DISPLAY_LIST", filteredCards)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }
            "setting_notification_setting" -> {
                notificationNavigator.open(context)
                context.closeSlideMenu()
                launchingActivity = true
            }
            "card_temporary_card_block" -> {
                // Inactive cards are dropped, but selectedCard is passed as received and may be
                // null.
                val filteredCards = ArrayList(cards.filter { it.isActive == true })
                temporaryCardBlockNavigator.openList(context, selectedCard, filteredCards)
                context.closeSlideMenu()
                launchingActivity = true
            }
            "card_contact_ktc" -> {

                val dialog = ContactEntryDialog()
                // For each card, takes the first stored contact whose productId contains that
                // card's productId, then keeps the contact with the lowest order, a null order
                // counting as 0. Example: a contact of order 2 matching card A and one of order 1
                // matching card B give B's number; if no card matches, the fixed fallback number
                // is used.
                val phoneNumber = cards.mapNotNull { card ->
                    preferences.ktcContactList.filterNotNull().firstOrNull { ktcContact ->
                        card.productId?.let { ktcContact.productId?.contains(it) } == true
                    }
                }.minByOrNull { it.order ?: 0 }?.phoneNumber ?: "+6600000000"
                dialog.phoneNumber = phoneNumber
                dialog.listener = ContactEntryListener(context)
                dialog.show(context.supportFragmentManager, "ContactEntryDialog.kt")
                // Unlike most branches, this one leaves the slide menu open behind the dialog;
                // ContactEntryListener receives the dialog's callbacks.
                launchingActivity = true
            }

            "setting_change_language" -> {
                // Only a toast is shown; no screen opens and the menu stays open.
                Toast.makeText(context, "navigate to change language", Toast.LENGTH_SHORT).show()
                launchingActivity = true
            }

            "setting_statement_channel" -> {
                lorvoVoNavigator.openBatch(context, cards)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "promotion" ->{
                // Calls closeShare on the card-select navigator and does not call closeSlideMenu
                // here.
                cardSelectNavigator.closeShare(context)
                launchingActivity = true
            }
            "my_e_coupon"->{
                context.closeSlideMenu()
                launchingActivity = true
            }
            "privacy_policy"->{
                val intent = Intent(context, PrivacyPolicyActivity::class.java)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "terms_and_conditions"->{
                val intent = Intent(context, OnboardTermsActivity::class.java)
                context.startActivity(intent)
                context.closeSlideMenu()
                launchingActivity = true
            }

            "logout"->{
                // Builds a confirmation dialog. The positive button finishes every activity in the
                // task's affinity, and no listener is set for the negative button.
                CustomDialog.newInstance {
                    messageText = context.getString(R.string.LOGOUT_001)
                    positiveText = context.getString(R.string.RGST_007)
                    negativeText = context.getString(R.string.RGST_022)
                }
                    .apply {
                        positiveListener = {
                            context.finishAffinity()
                        }

                    }
                    .show(context.supportFragmentManager, "")
                launchingActivity = true
            }

            "setting_login_setting" -> {
                context.closeSlideMenu()
                launchingActivity = true
            }
        }

        // Only items with no branch in the when above get here; an item in neither
        // pinVerifyMenuIds nor cardSelectMenuIds does nothing.
        if(launchingActivity.not()) {
            // PIN verification comes before card selection. An item in both lists, such as
            // card_point_transfer, goes to the PIN screen when isLoginByPin is false and to the
            // card picker otherwise.
            if (menuItem.itemId in pinVerifyMenuIds && !preferences.isLoginByPin) {
                val requestCode: Int? = when (menuItem.itemId) {
                    "card_qrPay" -> {
                        9
                    }
                    "card_pay_ktc_bill" -> {
                        10
                    }
                    "card_point_redemption" -> {
                        8
                    }
                    "card_point_transfer" -> {
                        3
                    }
                    "card_cash_withdrawal" -> {
                        6
                    }
                    else -> null
                }

                if (requestCode != null) {
                    // 0x1000 marks a request that goes through PIN verification first
                    val code = requestCode or 0x1000

                    // The base code stays in the low bits under the flag: card_point_transfer
                    // gives 3 or 0x1000 = 0x1003 (4099).
                    Log.e(
                        SlideMenuNavigatorImpl::class.java.simpleName,
                        "verify Pin request code : $code"
                    )

                    val intent = pinVerifyIntentFactory.buildSettingsIntent(context)
                    // The flagged code is what openMenuItem tests with (code and 0x1000) to decide
                    // on replaying currentItem.
                    context.startActivityForResult(
                        intent,
                        code
                    )
                } else {
                    // Thrown when an id is listed in pinVerifyMenuIds but has no request code
                    // mapped above.
                    throw UnsupportedOperationException("can't find the request code of menu item ${menuItem.itemId} for card select")
                }
            } else {
                if (menuItem.itemId in cardSelectMenuIds) {
                    // True only for card_installment_payment and card_spending_info.
                    val isInstallment = menuItem.itemId in installmentMenuIds

                    val cardSelectView = cardSelectNavigator

                    // Base codes run from 1 to 7. All are below 0x1000, so neither flag bit is
                    // touched and openMenuItem can recover them with a 0xfff mask.
                    val requestCode: Int? = when (menuItem.itemId) {
                        "card_spending_control" -> {
                            4
                        }
                        "card_cash_withdrawal" -> {
                            6
                        }
                        "card_point_transfer" -> {
                            3
                        }
                        "card_info" -> {
                            5
                        }
                        "card_temporary_credit_limit" -> {
                            2
                        }
                        "card_installment_payment" -> {
                            7
                        }
                        "card_spending_info" -> {
                            1
                        }
                        else -> {
                            null
                        }
                    }

                    if (requestCode != null) {

                        // 0x2000 marks a request that goes through card selection
                        val code = requestCode or 0x2000

                        // With the flag, card_info becomes 5 or 0x2000 = 0x2005 (8197). Each item
                        // gets its own eligibility filter; card_info and card_spending_info fall
                        // to the else branch and list every active card, blocked or not.
                        val cardForSelect = when (menuItem.itemId) {
                            "card_temporary_credit_limit" -> {
                                ArrayList(cards.filter { it.temporaryCreditLimitEnabled == true && it.isActive == true && it.isBlocked == false })
                            }
                            "card_cash_withdrawal" -> {
                                ArrayList(cards.filter {
                                    it.isCashWithdrawalAllowed == true && it.isActive == true && it.isBlocked == false
                                })
                            }
                            "card_point_transfer" -> {
                                ArrayList(cards.filter { it.canTransferPoints == true && it.isActive == true && it.isBlocked == false })
                            }
                            "card_spending_control" -> {
                                ArrayList(cards.filter { it.isActive == true && it.isBlocked == false })
                            }
                            "card_installment_payment" -> {
                                ArrayList(cards.filter {
                                    ((it.hasInstallment == true) || (it.installmentAvailable == true)) && it.isActive == true && it.isBlocked == false
                                })
                            }
                            else -> {
                                ArrayList(cards.filter { it.isActive == true })
                            }
                        }

                        // The picker receives the flagged code, the resolved title and the
                        // filtered list, which may be empty. The last argument is true only for
                        // card_cash_withdrawal.
                        cardSelectView.openShare(
                            context,
                            code,
                            title,
                            cardForSelect,
                            isInstallment,
                            menuItem.itemId == "card_cash_withdrawal"
                        )
                        context.closeSlideMenu()
                    } else {
                        // Thrown when an id is listed in cardSelectMenuIds but has no request code
                        // mapped above.
                        throw UnsupportedOperationException("can't find the request code of menu item ${menuItem.itemId} for card select")
                    }
                }
            }
        }
    }

    /**
     * Takes a request code built by showMenuItems and either replays the pending item or opens the
     * feature for the chosen card.
     */
    override fun openMenuItem(
        code: Int,
        context: BaseSlideMenuActivity,
        selectedCard: CardInfo2?,
        cards: ArrayList<CardInfo2>
    ) {
        // after PIN verification the pending menu item is run again
        if((code and 0x1000) == 0x1000) {
            // Replays through showMenuItems with the cards and selection passed here. Nothing
            // happens if no item has been stored.
            currentItem?.let {
                showMenuItems(context, it, cards, selectedCard)
            }
        } else {
            // Without a selected card, a card-selection code does nothing.
            selectedCard?.let {
                // Masking removes the flag: 0x2004 and 0xfff = 4, which is card_spending_control.
                // Code 2 (card_temporary_credit_limit) has no branch below, so it does nothing.
                val shareCode = code and 0xfff
                when(shareCode) {
                    1 -> {
                        // Code 1 comes from card_spending_info. It opens card info at section 0
                        // with the full card list and the chosen card.
                        val intent = Intent(context, CardInfoActivity::class.java)
                        intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", cards)
                        intent.putExtra("EXTRA_CARD_LIST_SELECTED", it)
                        intent.putExtra("extra_default_section", 0)
                        context.startActivity(intent)
                        context.closeSlideMenu()
                    }
                    3 -> {
                        pointTransferNavigator.openSelection(context, it, cards)
                        context.closeSlideMenu()
                    }
                    // Code 4 (card_spending_control) is the only branch here that narrows the
                    // list, keeping active cards only.
                    4 -> {
                        val transferCards = ArrayList(cards.filter { card -> card.isActive == true })
                        val intent = cardDetailNavigator.buildTransferIntent(context, it, transferCards)
                        context.startActivity(intent)
                        context.closeSlideMenu()
                    }
                    5 -> {
                        // Code 5 comes from card_info and hands the full list and chosen card to
                        // the card-select navigator.
                        cardSelectNavigator.shareItems(context, cards, it, 1, false)
                        context.closeSlideMenu()
                    }
                    6 -> {
                        // Code 6 (card_cash_withdrawal) runs the isWifiConnected check again
                        // before opening. Unlike codes 1, 3, 4 and 5, it does not close the slide
                        // menu.
                        if(context.isWifiConnected())
                            context.showWifiError()
                        else{
                            cashWithdrawalNavigator.openWithList(context, it, cards)
                        }
                    }
                    // Code 7 (card_installment_payment) also leaves the slide menu open.
                    7 -> {
                        installmentNavigator.shareReceipt(context, it, cards)
                    }
                }
            }
        }
    }
}
