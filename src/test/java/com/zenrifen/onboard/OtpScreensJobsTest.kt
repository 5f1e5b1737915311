package com.zenrifen.onboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.app.R
import com.zenrifen.onboard.ui.opt.verify.AddAccountOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyFailedActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.bank.Bank
import stubs.bank.BankServer
import java.time.Duration

/**
 * ONB-11 and ONB-16: the OTP screens whose callers no screen of this version opens (AddAccountActivity,
 * and nothing for OtpVerifyFailedActivity; see README). The other OTP screens are tested from their
 * callers: ONB-08 in CardInfoScreenTest, ONB-09/10 in ActivationResultScreenTest, ONB-12 in
 * PayBillScreenTest, ONB-13 in AppShellScreenTest, ONB-14 in ApplyCardSuccessScreenTest, ONB-15 in
 * CashWithdrawalFlowScreenTest.
 */
class OtpScreensJobsTest : OnboardScreenTest() {
    private lateinit var customer: Bank.Customer
    private val platinum get() = customer.card("CARD001")

    @Before
    fun logInDemo() {
        customer = logIn()
    }

    @Test
    fun onb11AfterItsOtpTheWithdrawalAccountIsAddedAndTheScreenReportsOk() {
        val otp = BankServer.bank().issueOtp(customer, "CW_ADD_ACCOUNT")
        val account = CWAddAccountRequest("1112223334", "SAVINGS", "002", platinum.number, "Bangkok Bank")
        val screen = launch(AddAccountOtpVerifyActivity::class.java, Intent().putExtra("launch_args", launchArgs(otp))
            .putExtra("EXTRA_OTP_FLOW_TYPE", "").putExtra("extra_account_info", account))
        screen.binding.etOTPPin.setText(otp.code)
        waitUntil("account saved") {
            koin<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result?.accounts.orEmpty()
                .any { it.accountNo == "1112223334" }
        }
        // The server saves before the app's answer reaches the screen: its toast's time runs from when it shows.
        waitUntil("success toast shown") { screen.supportFragmentManager.fragments.any { it is com.zenrifen.core.widget.ToastFragment } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil("screen closed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun onb16TheLockedScreenTellsWhenToTryAgain() {
        val screen = launch(OtpVerifyFailedActivity::class.java, Intent().putExtra(OtpVerifyFailedActivity.EXTRA_TIME_DISPLAY, "10:30"))
        assertEquals(screen.getString(R.string.otp_tips_retry_next_day, "10:30"), screen.binding.tvTipsRetry.text.toString())
    }
}
