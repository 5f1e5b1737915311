/*
 * Covers applying for a card and activating a physical card. The first test sends an APPLYCARD OTP
 * and checks that a wrong code is rejected. It then trades the right code for a refAuthToken and
 * applies for a product with that token, which works only once. Next it reads the application
 * status and marks the status alert as read. The second test shows that activation depends first
 * on having requested a physical card and then on the expiry matching the card's own.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.customer.AlertGetRequest
import com.zenrifen.apilayer.repository.customer.AlertReadRequest
import com.zenrifen.apilayer.repository.customer.CardCollectionRequest
import com.zenrifen.apilayer.repository.customer.CardStatusRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.apilayer.usecase.customer.AlertGetUseCase
import com.zenrifen.apilayer.usecase.customer.AlertReadUseCase
import com.zenrifen.apilayer.usecase.customer.CardStatusUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.apilayer.usecase.customer.GetCardCollectionUseCase
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.component.get
import stubs.bank.BankServer

class CustomerApiTest : ApiLayerServerTest() {

    @Test
    fun applyingForACardTakesAVerifiedOtpOnceAndShowsInTheStatusAndAlerts() {
        val product = get<RegisterProductListUseCase>().await(RegisterProductListRequest()).success()
            .productList!!.first { it.isAllowRegister == true }
        val sent = get<CustomerOtpSendUseCase>().await(CustomerOtpSendRequest("APPLYCARD")).success()
        assertEquals("0000", sent.status)
        // The real code comes from BankServer by reference, so the test can answer the OTP both
        // wrongly and rightly.
        val code = BankServer.otp(sent.otpRefNo)
        val verify = get<CustomerOtpVerifyUseCase>()
        // The wrong code is chosen to differ from the real six-digit code.
        val wrong = verify.await(CustomerOtpVerifyRequest(sent.otpRefNo!!, if (code == "000000") "111111" else "000000", sent.otpSystemRefNo!!))
        assertEquals("CCOTP00011", wrong.retMsgCode())
        // The correct code for the same references returns the token that authorises the
        // application.
        val token = verify.await(CustomerOtpVerifyRequest(sent.otpRefNo!!, code, sent.otpSystemRefNo!!)).success().refAuthToken!!

        val apply = get<RegisterCreditCardNewUseCase>()
        val applied = apply.await(RegisterCreditCardNewRequest(product.productCode!!, product.isRegisterFee, token)).success()
        assertEquals(product.productName, applied.productName)
        assertEquals(customer.mobile, applied.mobileNumber)
        // Sending the same token a second time is refused with this code, even though it verified
        // before.
        assertEquals("CCOTP00004", apply.await(RegisterCreditCardNewRequest(product.productCode!!, null, token)).retMsgCode())

        // Exactly one application is expected, and its appNo is the refNo returned by the
        // application.
        val application = get<CardStatusUseCase>().await(CardStatusRequest()).success().productList!!.single()
        assertEquals(applied.refNo, application.appNo)
        assertEquals("DT_PROGRESS", application.status)
        val alerts = get<AlertGetUseCase>()
        // The alert group is read before and after AlertRead, so its isRead flag must turn from
        // "N" to "Y".
        val group = listOf("ApplyProductCardStatusUpdate")
        assertEquals("N", alerts.await(AlertGetRequest(group)).success().alerts!!.single().isRead)
        get<AlertReadUseCase>().await(AlertReadRequest(group.single())).success()
        assertEquals("Y", alerts.await(AlertGetRequest(group)).success().alerts!!.single().isRead)
    }

    @Test
    fun aRequestedPhysicalCardIsActivatedOnlyWithTheExpiryPrintedOnIt() {
        val card = customer.cards.first()
        val collection = get<GetCardCollectionUseCase>().await(CardCollectionRequest(card.number)).success()
        assertEquals(customer.name, collection.displayName)
        val activate = get<PhysicalCardActivateUseCase>()
        // Before a physical card is requested, activation is refused with this code.
        assertEquals("CC00090124", activate.await(PhysicalCardActivateRequest(card.number, "1228", null)).retMsgCode())

        assertNotNull(get<RequestPhysicalCardUseCase>().await(RequestPhysicalCardRequest(card.number)).success().responseNumber)
        // After the request, a wrong expiry gives a different refusal code from the one seen
        // before the request.
        assertEquals("CC00090125", activate.await(PhysicalCardActivateRequest(card.number, "0130", null)).retMsgCode())
        // The expiry is sent without its slash, so 12/28 would be sent as "1228".
        val activated = activate.await(PhysicalCardActivateRequest(card.number, card.expiry.replace("/", ""), null)).success()
        assertEquals("000", activated.responseCode)
    }
}
