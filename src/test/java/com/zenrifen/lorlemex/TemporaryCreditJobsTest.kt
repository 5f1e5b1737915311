/*
 * Drives TemporaryCreditViewModel against the stub bank server on one card. The request and OTP
 * answers are fed through the handlers the view model is given. One test reads the offered line,
 * requests, verifies an OTP and confirms, checking the card's stored limit after each step. The
 * other checks the refusals. The figures chain: 45000 is offered and the request gives a 150000
 * limit. The confirmed 10000 raises it to 160000 and leaves 35000 on offer.
 */
package com.zenrifen.lorlemex

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.lorlemex.ui.temporarycredit.RequestLorleMexLineHandler
import com.zenrifen.lorlemex.ui.temporarycredit.SendOtpHandler
import com.zenrifen.lorlemex.ui.temporarycredit.TemporaryCreditViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** TCL-01..04: the temporary credit line view model, fed by its handlers, against the bank server. */
class TemporaryCreditJobsTest : ApiLayerServerTest() {
    /**
     * The card that customer.card reads back from the stub server, so the limits can be checked on
     * the server side as well as in the answers.
     */
    private val card = "4550123412341234"

    /**
     * Same polling as elsewhere: idles the main looper until a value other than null or Loading
     * arrives, or 10 s pass.
     */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    /**
     * Casts the answer to an error carrying a server failure and reads its message code; any other
     * answer fails the cast.
     */
    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    private fun viewModel() = TemporaryCreditViewModel(get(), get(), get(), get())

    private fun TemporaryCreditViewModel.request(amount: Double, purpose: String) {
        // Reset to Loading first, so answer waits for this request's result instead of returning
        // the previous request's value at once.
        requestLorleMexLineResult.value = Response.Loading
        requestLorleMexLineUseCase(RequestLorleMexLineRequest(card, amount, purpose, true), false,
            RequestLorleMexLineHandler(this))
    }

    /**
     * Every confirm is sent with the purpose TRV.
     */
    private fun TemporaryCreditViewModel.confirm(amount: Double, token: String) =
        confirmLorleMexLine(ConfirmLorleMexLineRequest(card, amount, "TRV", token))

    @Test
    fun aTemporaryLineIsOfferedRequestedAndConfirmedWithAnOtp() {
        val vm = viewModel()
        vm.getLorleMexLine(GetLorleMexLineRequest("CARD001"))
        val line = vm.getLorleMexLineResult.answer().data()
        assertEquals(45000.0, line.lorleMexAvailable!!, 0.0)
        assertEquals(4, line.reason!!.size)

        vm.request(10000.0, "TRV")
        // The request answer and the server's stored card both report 150000.
        assertEquals(150000.0, vm.requestLorleMexLineResult.answer().data().creditLimit!!, 0.0)
        assertEquals(150000.0, customer.card(card).creditLimit.toDouble(), 0.0)

        vm.customerOtpSendUseCase(CustomerOtpSendRequest("TEMPCREDITLINE"), false, SendOtpHandler(vm))
        val sent = vm.customerOtpSendResult.answer().data()
        val token = get<CustomerOtpVerifyUseCase>().await(
            CustomerOtpVerifyRequest(sent.otpRefNo!!, BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)
        ).success().refAuthToken!!
        vm.confirm(10000.0, token)
        assertEquals(10000.0, vm.confirmLorleMexLineResult.answer().data().addLorleMex!!, 0.0)
        // Confirming 10000 moves the stored limit from 150000 to 160000.
        assertEquals(160000.0, customer.card(card).creditLimit.toDouble(), 0.0)

        // The token is spent, and what was added is no longer offered.
        vm.confirm(10000.0, token)
        // The same token is sent a second time and the confirm is refused with this code.
        assertEquals("CCOTP00004", vm.confirmLorleMexLineResult.answer().refusal())
        vm.getLorleMexLine(GetLorleMexLineRequest("CARD001"))
        // 45000 offered minus the 10000 confirmed leaves 35000.
        assertEquals(35000.0, vm.getLorleMexLineResult.answer().data().lorleMexAvailable!!, 0.0)
    }

    @Test
    fun aRequestOverTheLineOrWithoutAPurposeIsRefused() {
        val vm = viewModel()
        // 46000 is above the 45000 offered by the line.
        vm.request(46000.0, "TRV")
        assertEquals("CC00090134", vm.requestLorleMexLineResult.answer().refusal())
        vm.request(1000.0, "")
        assertEquals("CC00090135", vm.requestLorleMexLineResult.answer().refusal())
        // A zero amount gets the same code as an amount over the line.
        vm.request(0.0, "TRV")
        assertEquals("CC00090134", vm.requestLorleMexLineResult.answer().refusal())
    }
}
