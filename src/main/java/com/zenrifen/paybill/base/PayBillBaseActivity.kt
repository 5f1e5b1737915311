/*
 * Base activity for pay-bill screens. It binds them to PayBillModule's container and offers
 * helpers that turn cards into slider items and choose which statement value to show.
 * primaryMarker, selectedMarker and selectedCard are read by mapCardListItems, so they must be set
 * before it is called.
 */
package com.zenrifen.paybill.base

import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import app.model.slider.CardSliderDisplay
import com.zenrifen.apilayer.repository.card.Statement
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.util.formatAmount
import com.zenrifen.paybill.di.PayBillModule
import com.zenrifen.core.util.FormatUtils
import di.DiContainer

abstract class PayBillBaseActivity<VBinding : ViewBinding>: BaseViewBindingActivity<VBinding>() {

    /**
     * Final, so every pay-bill activity resolves its dependencies from PayBillModule.
     */
    final override val di: DiContainer
        get() = PayBillModule

    var primaryMarker:String = " "
    var selectedMarker:String = " "
    var selectedCard : CardInfo2? = null

    /**
     * Maps each card to one slider item. Only the card whose cardNo equals selectedCard's gets the
     * two markers, and the others get a single space. A null balance is formatted as an empty
     * string, and cardAvailableBalance is always empty.
     */
    fun mapCardListItems(cards: ArrayList<CardInfo2>) = ArrayList(cards.map {
        val cardNo = it.cardNo
        CardSliderDisplay(
            cardExitType = it.productType,
            cardNoDecrypt = it.cardNo,
            cardImage = it.imageUrl,
            cardName = it.cardName,
            cardNumber = it.cardNumber,
            cardAvailableBalanceDisplay = FormatUtils.formatAmount(it.availableBalance.orEmpty()),
            cardAvailableBalance = "",
            cardInstallment = if(cardNo == selectedCard?.cardNo) primaryMarker else " ",
            cardFullPayment = if(cardNo == selectedCard?.cardNo) selectedMarker else " ",
            cardBrand = it.cardBrand,
            expireDate = it.expiryDate,
        )
    })


    // Amount due when isCurrentCharges is set, otherwise the due date or the minimum payment
    fun getDisplayAmount(paymentType: String, statement: Statement, isCurrentCharges: Boolean): String {
        // With current charges, cash uses the parsed totalDue, car_loan_no_card uses
        // pendingPayment and every other type uses actualStatementBalance. For example, cash with
        // totalDue "120.5" shows 120.5 formatted, while a missing, unparsable, zero or negative
        // value shows "0.00".
        if (isCurrentCharges) {
            return when (paymentType) {
                "cash" -> {
                    if ((statement.totalDue?.toDoubleOrNull() ?: 0.00) > 0.00) (statement.totalDue?.toDoubleOrNull() ?: 0.00).formatAmount() ?: "" else "0.00"
                }
                
                "car_loan_no_card" -> {
                    if ((statement.pendingPayment ?: 0.00) > 0.00) statement.pendingPayment?.formatAmount() ?: "" else "0.00"
                }

                else -> {
                    if ((statement.actualStatementBalance ?: 0.00) > 0.00) statement.actualStatementBalance?.formatAmount() ?: "" else "0.00"
                }
            }
        } else {
            // Without current charges, cash and car_loan_no_card show the due date text, blank if
            // null. Other types show a positive minimum payment, formatted, or "0.00".
            return when (paymentType) {
                "cash", "car_loan_no_card" -> statement.dueDate ?: ""
                else -> {
                    if ((statement.minPaymentAmount ?: 0.00) > 0.00) statement.minPaymentAmount?.formatAmount() ?: "" else "0.00"
                }
            }
        }

    }




    companion object{
        private const val defaultIndex = 0
    }

}
