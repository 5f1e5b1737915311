/*
 * Tests ApplyCardViewModel against the stub bank server by loading the product list, sending and
 * verifying an OTP for an auth token, and applying for the first product twice. A fresh token is
 * fetched for each application, so the second call is refused for the card alone. Each LiveData
 * answer is polled by answer, which idles the main looper until a value other than Loading
 * arrives.
 */
package com.zenrifen.ktcservices

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardViewModel
import com.zenrifen.ktcservices.ui.applyCard.GetRegisterProductListResultHandler
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** SRV-03: a card applied for a second time is refused, through the view model against the bank server (applying and the status: ApplyCardSuccessScreenTest). */
class KtcServicesJobsTest : ApiLayerServerTest() {

    /**
     * Loops while the value is null or Loading, idling the main looper so posted updates land.
     * After 10 s only a null value throws; a value still Loading is returned and then fails in the
     * cast.
     */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * Any response other than Success fails the test with a ClassCastException.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    /**
     * Five dependencies come from Koin and the prefs from the test bed, so the view model shares
     * the server setup of ApiLayerServerTest.
     */
    private fun viewModel() = ApplyCardViewModel(get(), get(), get(), get(), get(), bed.prefs)

    /** Sends the APPLYCARD OTP through the view model and verifies it as the OTP screen does. */
    private fun otpToken(vm: ApplyCardViewModel): String {
        vm.sendOtp("APPLYCARD")
        val sent = vm.otpLiveData.answer().data()
        // The verify use case is awaited directly with the code BankServer.otp gives for the sent
        // reference, so the token comes straight from the server's answer.
        return get<CustomerOtpVerifyUseCase>().await(
            CustomerOtpVerifyRequest(sent.otpRefNo!!, BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)
        ).success().refAuthToken!!
    }

    @Test
    fun theSameCardCannotBeAppliedForTwice() {
        val vm = viewModel()
        vm.registerProductListUseCase(RegisterProductListRequest()) { GetRegisterProductListResultHandler(vm).invoke(it) }
        val code = vm.productListLiveData.answer().data().productList!!.first().productCode!!
        vm.registerCreditCardNew(RegisterCreditCardNewRequest(code, false, otpToken(vm)))
        vm.newCardLiveData.answer().data()
        // A second token is fetched here, so a refusal can only come from applying for the same
        // product code again.
        vm.registerCreditCardNew(RegisterCreditCardNewRequest(code, false, otpToken(vm)))
        val refused = vm.newCardLiveData.answer() as Response.Error
        assertEquals("CC00090122", (refused.failure as Failure.ServerError).formData?.retMsgCode)
    }
}
