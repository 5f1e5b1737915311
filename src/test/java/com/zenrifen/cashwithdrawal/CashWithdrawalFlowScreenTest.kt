package com.zenrifen.cashwithdrawal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.model.slider.CardSliderDisplay
import app.store.AppPreferences
import app.ui.binding2.CashWithdrawalInputBinding
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.di.CashWithdrawalModule
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalConfirmActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalInputActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalInstallmentActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalReceiptActivity
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.di.routeModule
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import java.math.BigDecimal

/** CWD-03 to CWD-06: the amount, installment, confirm and receipt screens as the landing hands them on. */
class CashWithdrawalFlowScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var slide: CardSliderDisplay
    private val account = AccountDisplayModel("1234567890", "Somchai Jaidee", "SAVINGS", "xxx-x-x7890-x", "1", "002", null, "Bangkok Bank")

    @Before
    fun setUpApp() {
        // The feature module loads itself once per process; Koin starts afresh for each test.
        loadKoinModules(listOf(routeModule, CashWithdrawalModule.cashWithDrawalModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        shadowOf(app).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val card = customer.cards.first()
        val (month, year) = card.expiry.split("/")
        slide = CardSliderDisplay(cardExitType = card.kind, cardNoDecrypt = card.number, cardName = "Platinum",
            cardNumber = card.number, cardAvailableBalance = card.available().toPlainString(), expireDate = year + month)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun started(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(5)
        }
        throw AssertionError("no screen was opened")
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun flowIntent(target: Class<*>) = Intent(app, target)
        .putExtra("EXTRA_FROM_FLOW", "IS_FROM_ACCOUNT_LINKED")
        .putParcelableArrayListExtra("EXTRA_CARD_SLIDE_LIST", arrayListOf(slide))
        .putExtra("EXTRA_CURRENT_CARD_SLIDE", slide)
        .putParcelableArrayListExtra("EXTRA_DETAIL_LIST", arrayListOf<android.os.Parcelable>())
        .putExtra("EXTRA_ACCOUNT_INFO", account)

    @Test
    fun `CWD-03 and CWD-04 an amount in range is split into installments and handed to the confirm screen`() {
        val input = Robolectric.buildActivity(NewCashWithdrawalInputActivity::class.java,
            flowIntent(NewCashWithdrawalInputActivity::class.java)).setup().get()
        val binding = input.binding as CashWithdrawalInputBinding
        waitFor { binding.infoText.text.isNotEmpty() }
        binding.aetAmount.setDisplayEditAmount("500")
        assertFalse(binding.nextButton.isEnabled)
        binding.aetAmount.setDisplayEditAmount("6000")
        assertTrue(binding.nextButton.isEnabled)

        binding.nextButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val plans = started(input)
        assertEquals(NewCashWithdrawalInstallmentActivity::class.java.name, plans.component!!.className)

        val installment = Robolectric.buildActivity(NewCashWithdrawalInstallmentActivity::class.java, plans).setup().get()
        assertTrue(installment.interestRateRows.isNotEmpty())
        tap((installment.binding as CashWithdrawalInputBinding).nextButton)
        val confirm = started(installment)
        assertEquals(NewCashWithdrawalConfirmActivity::class.java.name, confirm.component!!.className)
        val info = confirm.getParcelableExtra<CashWithdrawalInfo>("EXTRA_CASH_WITHDRAWAL_INFO")!!
        assertEquals(6000.0, info.amount, 0.0)
        assertEquals(2, info.paymentType)
        assertEquals(installment.interestRateRows.first().installmentMonth!!.month!!.toInt(), info.installmentTerms)
    }

    @Test
    fun `CWD-05 sliding and giving the OTP withdraws the sum to the account and opens the receipt`() {
        val owed = customer.cards.first().balance
        val intent = flowIntent(NewCashWithdrawalConfirmActivity::class.java)
            .putExtra("EXTRA_CASH_WITHDRAWAL_INFO", CashWithdrawalInfo(5000.0, 1, "Bangkok Bank", null, null, null))
        val confirm = Robolectric.buildActivity(NewCashWithdrawalConfirmActivity::class.java, intent).setup().get()
        confirm.requireViewById<SlideToConfirmButton>(R.id.btnConfirm).onSlided.invoke()

        val otpScreen = started(confirm)
        val sent = otpScreen.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        val token = get<CustomerOtpVerifyUseCase>().await(CustomerOtpVerifyRequest(sent.otpRefNo!!,
            BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)).success().refAuthToken
        shadowOf(confirm).receiveResult(otpScreen, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN", token))

        val receipt = started(confirm)
        assertEquals(NewCashWithdrawalReceiptActivity::class.java.name, receipt.component!!.className)
        assertTrue(receipt.getStringExtra("EXTRA_REF_CODE")!!.isNotEmpty())
        assertEquals(owed.add(BigDecimal("5000")), customer.cards.first().balance)
    }

    @Test
    fun `CWD-06 the receipt of a new bank account offers to save it and the tap saves it`() {
        val fresh = AccountDisplayModel("5556667778", "Somchai Jaidee", "SAVINGS", "xxx-x-x7778-x", null, "002", null, "Bangkok Bank")
        val intent = flowIntent(NewCashWithdrawalReceiptActivity::class.java)
            .putExtra("EXTRA_FROM_FLOW", "IS_FROM_ACCOUNT_BANK")
            .putExtra("EXTRA_ACCOUNT_INFO", fresh)
            .putExtra("EXTRA_REF_CODE", "CW123")
        val receipt = Robolectric.buildActivity(NewCashWithdrawalReceiptActivity::class.java, intent).setup().get()
        val bookmark = receipt.requireViewById<View>(R.id.llBookmark)
        assertEquals(View.VISIBLE, bookmark.visibility)
        tap(bookmark)
        waitFor { receipt.addAccountViewModel.addAccountResult.value is Response.Success }
        val saved = get<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result!!.accounts!!
        assertTrue(saved.any { it.accountNo == "5556667778" })
    }
}
