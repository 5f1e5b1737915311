package com.zenrifen.onboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.card.CardInfo2
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import app.model.otp.PayBillSummary
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.onboard.ui.opt.verify.ActivatePhysicalOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.AddAccountOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.AppSecurityOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.ApplyCardOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.ChangeATMPinOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.DigitalCardActivateOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyFailedActivity
import com.zenrifen.onboard.ui.opt.verify.PayBillOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.RefAuthTokenOtpVerifyActivity
import com.zenrifen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.bank.Bank
import stubs.bank.BankServer
import java.math.BigDecimal
import java.time.Duration

/** ONB-08 to ONB-16: the OTP screens that other flows open, each against the bank's own OTPs. */
class OtpScreensJobsTest : OnboardScreenTest() {
    private lateinit var customer: Bank.Customer
    private val platinum get() = customer.card("CARD001")

    @Before
    fun logInDemo() {
        customer = logIn()
    }

    /** The Platinum card as the bank's dashboard answer lists it. */
    private fun serverCard(): CardInfo2 =
        koin<GetDashboardUseCase>().await(DashboardRequest()).success().cardTypes!!
            .flatMap { type -> type.groups!!.flatMap { it.lists.orEmpty() } }.single { it.cardNo == platinum.number }

    private fun args(otp: Bank.Otp, flowType: String) =
        Intent().putExtra("launch_args", launchArgs(otp)).putExtra("EXTRA_OTP_FLOW_TYPE", flowType)

    private fun <T : OtpVerifyActivity> typeOtp(screen: T, code: String): T {
        screen.binding.etOTPPin.setText(code)
        return screen
    }

    private fun finishedWith(screen: Activity, code: Int): Intent? {
        waitUntil("screen closed") { screen.isFinishing }
        assertEquals(code, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent
    }

    private fun sheet(screen: Activity): ErrorBottomSheet {
        waitUntil("sheet") { (screen as OtpVerifyActivity).supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        return (screen as OtpVerifyActivity).supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().last()
    }

    private fun customerOtp(type: String): Bank.Otp =
        BankServer.bank().otps.getValue(koin<CustomerOtpSendUseCase>().await(CustomerOtpSendRequest(type)).success().otpRefNo!!)

    @Test
    fun onb08TheAtmPinOtpIsSentThenTheChosenLengthOpensThePinEntry() {
        val screen = launch(ChangeATMPinOtpVerifyActivity::class.java,
            ChangeATMPinOtpVerifyActivity.newIntent(app, "SMS", null, null, platinum.number, "CHANGE_ATM_PIN"))
        waitUntil("OTP sent") { BankServer.bank().otps.values.any { it.purpose == "ATM_PIN" } }
        val otp = BankServer.bank().otps.values.single { it.purpose == "ATM_PIN" }
        waitUntil("reference shown") { screen.binding.tvReferCode.text.toString() == otp.ref }
        typeOtp(screen, otp.code)
        val length = sheet(screen)
        assertEquals(screen.getString(R.string.ATMP_001), length.title)
        tap(length.requireView().requireViewById(R.id.btnPositive))
        shadowOf(Looper.getMainLooper()).idle()
        val pinEntry = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1003, pinEntry.requestCode)
        shadowOf(screen).receiveResult(pinEntry.intent, Activity.RESULT_OK, Intent())
        finishedWith(screen, Activity.RESULT_OK)
    }

    @Test
    fun onb09TheDigitalCardOtpReturnsTheActivationToken() {
        val otp = BankServer.bank().issueOtp(customer, "ACTIVE_DIGITAL_CARD:" + platinum.id)
        val screen = typeOtp(launch(DigitalCardActivateOtpVerifyActivity::class.java,
            args(otp, "DIGITAL_CARD_ACTIVATE").putExtra("EXTRA_CARD_NO", platinum.number)), otp.code)
        val result = finishedWith(screen, Activity.RESULT_OK)!!
            .getParcelableExtra<CardActiveVerifyOtpResponseDisplay>("EXTRA_DIGITAL_CARD_ACTIVATE_RESPONSE")!!
        assertEquals("0000", result.status)
        assertTrue(result.refAuthToken!!.isNotEmpty())
    }

    @Test
    fun onb10AfterItsOtpThePhysicalCardIsActivatedAndTheSuccessScreenOpens() {
        koin<RequestPhysicalCardUseCase>().await(RequestPhysicalCardRequest(platinum.number)).success()
        platinum.status = "INACTIVE"
        val otp = BankServer.bank().issueOtp(customer, "ACTIVE_PHYSICAL_CARD:" + platinum.id)
        val intent = args(otp, "PHYSICAL_CARD_ACTIVATE").putExtra("EXTRA_CARD_NO", platinum.number)
            .putExtra("EXTRA_CARD_DISPLAY", serverCard())
        typeOtp(launch(ActivatePhysicalOtpVerifyActivity::class.java, intent), otp.code)
        val success = waitForStarted("success screen")
        assertEquals("com.zenrifen.activatecard.ui.success.ActivatePhysicalCardSuccessActivity", success.component?.className)
        assertEquals("ACTIVE", platinum.status)
    }

    @Test
    fun onb11AfterItsOtpTheWithdrawalAccountIsAddedAndTheScreenReportsOk() {
        val otp = BankServer.bank().issueOtp(customer, "CW_ADD_ACCOUNT")
        val account = CWAddAccountRequest("1112223334", "SAVINGS", "002", platinum.number, "Bangkok Bank")
        val screen = typeOtp(launch(AddAccountOtpVerifyActivity::class.java,
            args(otp, "").putExtra("extra_account_info", account)), otp.code)
        waitUntil("account saved") {
            koin<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result?.accounts.orEmpty()
                .any { it.accountNo == "1112223334" }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        finishedWith(screen, Activity.RESULT_OK)
    }

    @Test
    fun onb12TheBillIsPaidFromThePartnerAccountAfterItsOtp() {
        val owed = platinum.balance
        val account = koin<KtbDashBoardUseCase>().await(KtbDashBoardRequest()).success().result!!.accountList!!.single()
        val sent = koin<ConfirmPayBillByKtbUseCase>()
            .await(ConfirmPayBillByKtbRequest(account.accountNo, platinum.number, "FULL", "1000.00")).success()
        val otp = BankServer.bank().otps.getValue(sent.otpRefNo!!)
        val screen = typeOtp(launch(PayBillOtpVerifyActivity::class.java, args(otp, "PAY_BILL")
            .putExtra("extra_selected_card", serverCard())), otp.code)
        val paid = finishedWith(screen, Activity.RESULT_OK)!!.getParcelableExtra<PayBillSummary>("EXTRA_PAY_BILL_KTB_RESPONSE")!!
        assertEquals(0, BigDecimal("1000").compareTo(owed.subtract(platinum.balance)))
        assertEquals(1000.0, paid.amount, 0.001)
    }

    @Test
    fun onb12ThreeWrongOtpsEndThePaymentAsExceeded() {
        val account = koin<KtbDashBoardUseCase>().await(KtbDashBoardRequest()).success().result!!.accountList!!.single()
        val sent = koin<ConfirmPayBillByKtbUseCase>()
            .await(ConfirmPayBillByKtbRequest(account.accountNo, platinum.number, "FULL", "1000.00")).success()
        val otp = BankServer.bank().otps.getValue(sent.otpRefNo!!)
        val wrong = if (otp.code == "000000") "111111" else "000000"
        val screen = launch(PayBillOtpVerifyActivity::class.java, args(otp, "PAY_BILL"))
        repeat(3) {
            typeOtp(screen, wrong)
            waitUntil("attempt ${it + 1} refused") { otp.failures == it + 1 }
        }
        // The third refusal's sheet follows the earlier attempts' sheets once its answer arrives.
        waitUntil("exceeded sheet") { sheet(screen).subTitle == screen.getString(R.string.OTP_ERR_005) }
        tap(sheet(screen).requireView().requireViewById(R.id.btnPositive))
        assertTrue(finishedWith(screen, Activity.RESULT_OK)!!.getBooleanExtra("EXTRA_PAY_BILL_OTP_EXCEED", false))
    }

    @Test
    fun onb13TheAppSecurityOtpReturnsARefAuthToken() {
        val otp = customerOtp("SECURITY_WHITELIST")
        val screen = typeOtp(launch(AppSecurityOtpVerifyActivity::class.java, args(otp, "SECURITY_WHITELIST")), otp.code)
        assertTrue(finishedWith(screen, Activity.RESULT_OK)!!.getStringExtra("EXTRA_APP_SECURITY_OTP_REF_AUTH_TOKEN")!!.isNotEmpty())
    }

    @Test
    fun onb14TheCardApplicationOtpReturnsARefAuthToken() {
        val otp = customerOtp("APPLYCARD")
        val screen = typeOtp(launch(ApplyCardOtpVerifyActivity::class.java, args(otp, "APPLYCARD")), otp.code)
        assertTrue(finishedWith(screen, Activity.RESULT_OK)!!.getStringExtra("EXTRA_APPLY_CARD_OTP_RESPONSE")!!.isNotEmpty())
    }

    @Test
    fun onb15TheWithdrawalOtpReturnsARefAuthTokenAndBackCancels() {
        val otp = customerOtp("CASHWITHDRAW")
        val screen = typeOtp(launch(RefAuthTokenOtpVerifyActivity::class.java, args(otp, "CASHWITHDRAW")), otp.code)
        assertTrue(finishedWith(screen, Activity.RESULT_OK)!!.getStringExtra("EXTRA_CASH_WITHDRAW_OTP_REF_AUTH_TOKEN")!!.isNotEmpty())

        val other = launch(RefAuthTokenOtpVerifyActivity::class.java, args(customerOtp("CASHWITHDRAW"), "CASHWITHDRAW"))
        other.onBackPressed()
        finishedWith(other, Activity.RESULT_CANCELED)
    }

    @Test
    fun onb16TheLockedScreenTellsWhenToTryAgain() {
        val screen = launch(OtpVerifyFailedActivity::class.java, Intent().putExtra(OtpVerifyFailedActivity.EXTRA_TIME_DISPLAY, "10:30"))
        assertEquals(screen.getString(R.string.otp_tips_retry_next_day, "10:30"), screen.binding.tvTipsRetry.text.toString())
    }
}
