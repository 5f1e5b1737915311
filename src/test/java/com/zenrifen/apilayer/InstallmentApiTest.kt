/*
 * Turns a purchase into a six-month installment plan and follows it through. The plan's quoted
 * monthly payment must match the conversion, and the purchase must leave the list of convertible
 * purchases. A second conversion of the same purchase is refused. The new order then shows in the
 * payment list and in its detail with the converted total.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRequest
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRequest
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRequest
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get

class InstallmentApiTest : ApiLayerServerTest() {

    @Test
    fun aPurchaseTurnedIntoInstallmentsLeavesTheOfferAndRunsOnTheCard() {
        val card = customer.cards.first().number
        val available = get<GetAvailableTransactionUseCase>()
        // The first convertible purchase on the first card is the one converted.
        val purchase = available.await(GetAvailableTransactionRequest(card)).success().items!!.first()
        val plan = get<GetInstallmentPlanUseCase>().await(GetInstallmentPlanRequest(card, purchase.code!!)).success()
            .plans!!.first { it.month == "6" }

        val converted = get<FlexiInstallmentUseCase>().await(FlexiInstallmentRequest(card, purchase.code!!, "6", "ORDER1")).success()
        assertEquals(plan.payPerMonth, converted.payPerMonth)
        // find returns null once the converted purchase is no longer offered.
        assertEquals(null, available.await(GetAvailableTransactionRequest(card)).success().items!!.find { it.code == purchase.code })
        // A new order id does not let the same purchase be converted twice.
        assertEquals("INS00001", get<FlexiInstallmentUseCase>().await(FlexiInstallmentRequest(card, purchase.code!!, "6", "ORDER2")).retMsgCode())

        // Exactly one installment order is expected, and its orderNumber is the conversion's
        // refNo.
        val order = get<InstallmentPaymentListUseCase>().await(InstallmentPaymentListRequest(card)).success().result!!.transactions!!.single()
        assertEquals(converted.refNo, order.orderNumber)
        val detail = get<InstallmentPaymentDetailUseCase>()
            .await(InstallmentPaymentDetailRequest(card, order.orderLine, order.orderNumber)).success().result!!
        assertEquals(converted.totalPayAmount, detail.total)
    }
}
