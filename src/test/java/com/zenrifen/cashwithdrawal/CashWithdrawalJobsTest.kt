/*
 * Tests the cash-withdrawal input and confirm view models against the server set up by the base
 * class, reading each LiveData result by pumping the Robolectric main looper. The `answer` helper
 * polls until a value other than Loading arrives. The `refusal` helper pulls the server's message
 * code out of an Error. Before a withdrawal or an installment, the withdrawal tests register a
 * receiving account with the status-check and add-account use cases, in that order. They then send
 * the confirm requests and check either the card's balance or the refusal code.
 */
package com.zenrifen.cashwithdrawal

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CashInstallmentRequest
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.apilayer.success
import com.zenrifen.cashwithdrawal.ui.confirm.CashWithdrawalConfirmViewModel
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInputViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** CWD-03 and CWD-05: the amount limits and the confirm step's requests, through their view models. */
class CashWithdrawalJobsTest : ApiLayerServerTest() {
    /**
     * A getter, so each use reads the customer's first card again instead of holding one
     * reference; the balance check after the withdrawal relies on this fresh read.
     */
    private val card get() = customer.cards.first()

    /**
     * Idling delivers posted LiveData updates, and the 5 ms sleep gives background server work
     * time to finish between passes. The wait is capped at 10 s. If the value is still null by
     * then, this throws. If it is still Loading, Loading is returned, and the caller's cast to
     * Success fails instead.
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
     * The cast throws when the response is a Success or a failure that is not a server error. The
     * result is null when the server error carries no form data.
     */
    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    /**
     * Koin resolves all four constructor dependencies by type.
     */
    private fun confirmViewModel() = CashWithdrawalConfirmViewModel(get(), get(), get(), get())

    /**
     * Each call is awaited and passed through `success()` before the next one, so the add-account
     * call only runs after the status check. The returned number matches the one registered.
     */
    private fun savedAccount(): String {
        get<CheckAccountStatusUseCase>().await(CheckAccountStatusRequest("1112223334", "SAVINGS", "002", card.number)).success()
        get<CWAddAccountUseCase>().await(CWAddAccountRequest("1112223334", "SAVINGS", "002", card.number, "Bangkok Bank")).success()
        return "1112223334"
    }

    @Test
    fun theAmountScreenReadsOneSumAndInstallmentLimitsFromTheConfig() {
        // The config load must be answered before `getLimitRange` or `bankCodes` are read, because
        // both take their values from that config.
        val viewModel = CashWithdrawalInputViewModel(get(), get())
        viewModel.loadCashWithdrawalConfig(card.kind)
        assert(viewModel.configResult.answer() is Response.Success)

        // For FULL, the minimum is 1000 and the maximum is the card's available amount, compared
        // to within 0.01. For INSTALLMENT, the minimum is 3000.
        val (min, max) = viewModel.getLimitRange("FULL")
        assertEquals(1000.0, min, 0.0)
        assertEquals(card.available().toDouble(), max, 0.01)
        assertEquals(3000.0, viewModel.getLimitRange("INSTALLMENT").first, 0.0)
        // A type the config does not name leaves both bounds at zero.
        assertEquals(Pair(0.0, 0.0), viewModel.getLimitRange("OTHER"))
        assert(!viewModel.bankCodes.isNullOrEmpty())
    }

    @Test
    fun aConfirmedWithdrawalIsChargedToTheCardAndTooSmallAnAmountIsRefused() {
        val account = savedAccount()
        val viewModel = confirmViewModel()
        // The OTP is sent and an order id is fetched before the withdrawal. The same order id is
        // then reused by both requests below.
        viewModel.sendOtp(otpType = "CASHWITHDRAW")
        assertEquals("0000", (viewModel.customerOtpSendLiveData.answer() as Response.Success).value.status)
        viewModel.getRandomOrderId()
        val orderId = (viewModel.getRandomOrderIdLiveData.answer() as Response.Success).value.randomOrderId!!

        // The balance is read before the request. A withdrawal of 5000 adds 5000 to it, so
        // starting from 200 the expected balance is 5200.
        val owed = card.balance
        val (month, year) = card.expiry.split("/")
        viewModel.requestCashWithDrawal(
            CashWithdrawalRequest(account, "002", card.number, "5000", year, "Bangkok Bank", orderId, month, verifiedOtp("CASHWITHDRAW"))
        )
        assertEquals("0000", (viewModel.cashWithdrawalLiveData.answer() as Response.Success).value.status)
        assertEquals(owed.add(BigDecimal("5000")), card.balance)

        // A new view model, so its LiveData starts empty and `answer()` waits for this request's
        // reply instead of returning the earlier Success. 500 is below the FULL minimum of 1000.
        val again = confirmViewModel()
        again.requestCashWithDrawal(
            CashWithdrawalRequest(account, "002", card.number, "500", year, "Bangkok Bank", orderId, month, verifiedOtp("CASHWITHDRAW"))
        )
        assertEquals("CWL00004", again.cashWithdrawalLiveData.answer().refusal())
    }

    @Test
    fun aCashInstallmentOverAnOfferedTermSucceedsAndAnyOtherTermIsRefused() {
        val account = savedAccount()
        val (month, year) = card.expiry.split("/")
        val viewModel = confirmViewModel()
        viewModel.requestCashInstallment(
            CashInstallmentRequest(card.number, account, "002", "6", "6000", year, month, "Bangkok Bank", "ORDER1", 1048.0, verifiedOtp("CASHINSTALLMENT"))
        )
        assertEquals("0000", (viewModel.cashInstallmentLiveData.answer() as Response.Success).value.status)

        // Again a new view model, so the first request's Success is not read back. Only the term
        // changes, from 6 to 7, with the same 6000 amount.
        val other = confirmViewModel()
        other.requestCashInstallment(
            CashInstallmentRequest(card.number, account, "002", "7", "6000", year, month, "Bangkok Bank", "ORDER2", 900.0, verifiedOtp("CASHINSTALLMENT"))
        )
        assertEquals("CWL00005", other.cashInstallmentLiveData.answer().refusal())
    }
}
