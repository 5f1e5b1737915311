/*
 * Drives the bill-payment screens opened from the card page under Robolectric, with the BankServer
 * stub holding the customer's cards, accounts, OTPs and balances. openDashboard and slideToOtp
 * build each screen from the intent the previous screen started: card page, gate, bill dashboard,
 * terms, account list, amount step, confirm slide and then the OTP screen. Results going back to a
 * screen are fed in by hand with shadowOf(...).receiveResult. Reading customer.card(card).balance
 * before and after shows whether a payment was charged. The tests also check the masked account
 * number, the summary rows, the lockout after three wrong OTPs and the counter barcode.
 */
package com.zenrifen.paybill

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.ConfirmedAmount
import app.card.CardInfo2
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.paybill.ui.PayBillDashboardActivity
import com.zenrifen.paybill.ui.account.PayBillAccountActivity
import com.zenrifen.paybill.ui.onboard.OnboardPayBillActivity
import com.zenrifen.paybill.ui.paybill.PayBillActivity
import com.zenrifen.paybill.ui.paybill.confirmation.ConfirmationFragment
import com.zenrifen.paybill.ui.scanpay.ScanAndPayActivity
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.zenrifen.slide
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.opt.verify.PayBillOtpVerifyActivity
import com.zenrifen.paybill.ui.summary.PayBillSummaryActivity
import stubs.bank.BankServer
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PBL-01 to PBL-03 and PBL-05: from the card page's "Pay bill" row with the server's cards, paying from the partner-bank account or at a counter. */
class PayBillScreenTest : CardPageTest() {
    /**
     * The card whose balance the tests read before and after paying.
     */
    private val card = "4550123412341234"

    @Before
    fun setUpApp() {
        // Each test starts with PIN login switched on in the preferences, the state in which the
        // gate is checked to hand on to the bill dashboard.
        bed.prefs.isLoginByPin = true
    }

    /** The card page's "Pay bill" item for the platinum card: the gate hands on to the bill dashboard. */
    private fun NewCardInfoFragment.openGate(): OnboardPayBillActivity = open(action(getString(R.string.CI_009)))

    /**
     * Opens the card page, touches Pay bill, and builds the bill dashboard from the intent the
     * gate started.
     */
    private fun openDashboard() = Robolectric.buildActivity(PayBillDashboardActivity::class.java, started(openCardPage().openGate())).setup().get()

    @Test
    fun `PBL-01 a logged-in customer goes on to the bill dashboard with only the cards that may be paid`() {
        // The gate passes on only the cards whose isPayBillAllowed is exactly true, so null and
        // false are dropped. It keeps the page's order and finishes itself.
        val page = openCardPage()
        val gate = page.openGate()
        val dashboard = started(gate)
        assertEquals(PayBillDashboardActivity::class.java.name, dashboard.component!!.className)
        assertEquals(page.cardList.filter { it.isPayBillAllowed == true }.map { it.cardNo },
            dashboard.getParcelableArrayListExtra<CardInfo2>("extra_cards_list")!!.map { it.cardNo })
        assertTrue(gate.isFinishing)
    }

    /** The partner-bank channel from the bill dashboard to the confirm step's slide: the pay screen, the amount and the OTP screen it started. */
    private fun slideToOtp(): Triple<PayBillActivity, ConfirmedAmount, Intent> {
        // The partner-bank button first starts the terms screen. Its accepted result is fed back
        // by hand, and only then does the dashboard start the account list.
        val dashboard = openDashboard()
        tap(dashboard.requireViewById(R.id.btnKTB))
        val terms = started(dashboard)
        assertEquals(TermsAndConditionActivity::class.java.name, terms.component!!.className)

        shadowOf(dashboard).receiveResult(terms, Activity.RESULT_OK, Intent().putExtra("EXTRA_TERMS_AND_CONDITION_ACCEPTED", true))
        val accounts = Robolectric.buildActivity(PayBillAccountActivity::class.java, started(dashboard)).setup().get()
        // Accepting the terms is recorded on the bank side as PAYBILL-1.
        assertTrue(customer.signed.contains("PAYBILL-1"))
        val list = accounts.requireViewById<RecyclerView>(R.id.rvAccount)
        // Waits until the adapter has rows and they are laid out, because tapping getChildAt(0) on
        // an empty list would fail.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        tap(list.getChildAt(0))
        val pay = started(accounts)
        assertEquals(PayBillActivity::class.java.name, pay.component!!.className)

        val payBill = Robolectric.buildActivity(PayBillActivity::class.java, pay).setup().get()
        val next = payBill.requireViewById<View>(R.id.btnNext)
        // Next is enabled once the amount step has loaded the account and bill.
        waitFor { next.isEnabled }
        // PBL-03: the amount and confirm screens show the account's masked number as the bank sends it.
        assertEquals("XXX-X-XX789-0", payBill.requireViewById<TextView>(R.id.tvAccountNumber).text.toString())
        // The selected amount tab's label reads on the tab bar.
        val tabs = payBill.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tab)
        assertTrue(readable(com.zenrifen.selectedTabLabel(tabs)))
        tap(next)
        // The main looper is idled so the confirm fragment's transaction commits before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = payBill.supportFragmentManager.fragments.filterIsInstance<ConfirmationFragment>().single()
        // The confirm step, added over the amount step, hides it with the page's colour and takes the touches over it.
        assertEquals(255, (confirm.requireView().background as? android.graphics.drawable.ColorDrawable)?.alpha)
        // A touch at the second tab's screen position must reach the confirm page, so the selected
        // tab stays at 0.
        com.zenrifen.touchOnScreen(tabs.getTabAt(1)!!.view)
        assertEquals(0, tabs.selectedTabPosition)
        // Both masked numbers on the confirm page show the bank's form unchanged.
        assertEquals(listOf("XXX-X-XX789-0", "XXX-X-XX789-0"), texts(confirm.requireView()).filter { it.contains("789") })
        val amount = confirm.requireArguments().getParcelable<ConfirmedAmount>("extra_selected_amount")!!
        // The amount step defaults to the full bill, with an amount above zero.
        assertEquals("full", amount.type)
        assertTrue(amount.amount > 0)
        assertEquals("1234567890", payBill.account.accountNo)

        slide(confirm.requireView().findViewById(R.id.btnConfirm)!!)
        var otpIntent: Intent? = null
        // nextStartedActivity is polled until the slide's OTP start appears, and it is kept to be
        // handed back to the caller.
        waitFor { otpIntent = shadowOf(payBill).nextStartedActivity; otpIntent != null }
        assertEquals(PayBillOtpVerifyActivity::class.java.name, otpIntent!!.component!!.className)
        return Triple(payBill, amount, otpIntent!!)
    }

    @Test
    fun `PBL-02 to PBL-04 the partner-bank channel asks once for the terms, lists the accounts, pays the full balance after the OTP and sums up its reference, amount and account`() {
        // The owed balance is taken before paying so the charge can be checked against it
        // afterwards.
        val owed = customer.card(card).balance
        // PBL-03's OTP: the slide asks for it; a wrong code is refused, the right one pays and the summary opens.
        val (payBill, amount, otpIntent) = slideToOtp()
        val sent = otpIntent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        val otp = Robolectric.buildActivity(PayBillOtpVerifyActivity::class.java, otpIntent).setup().get()
        val code = BankServer.otp(sent.otpRefNo)
        otp.binding.etOTPPin.setText(if (code == "000000") "111111" else "000000")
        var refused: androidx.fragment.app.DialogFragment? = null
        // Any dialog fragment counts as the refusal. It is removed by a transaction rather than a
        // button, and the screen must not finish on a wrong code.
        waitFor { refused = otp.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull(); refused != null }
        assertTrue(refused != null && !otp.isFinishing)
        otp.supportFragmentManager.beginTransaction().remove(refused!!).commitNow()
        otp.binding.etOTPPin.setText(code)
        // The right code finishes the OTP screen, and forwarding its result to the pay screen
        // makes that screen start the summary.
        waitFor { otp.isFinishing }
        shadowOf(payBill).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        val summary = started(payBill)
        assertEquals(PayBillSummaryActivity::class.java.name, summary.component!!.className)
        // compareTo is used instead of equals so BigDecimal scale is ignored: for example, 100.0
        // and 100.00 compare as 0. The new balance must equal the owed balance minus the paid
        // amount.
        assertEquals(0, owed.subtract(java.math.BigDecimal.valueOf(amount.amount)).compareTo(customer.card(card).balance))
        // PBL-04: the summary shows the payment's reference, amount and account.
        val screen = open<PayBillSummaryActivity>(summary)
        val shown = texts(screen.requireViewById(android.R.id.content))
        val paid = summary.getParcelableExtra<app.model.otp.PayBillSummary>("EXTRA_PAY_BILL_SUMMARY")!!
        // The reference is matched as the end of a shown text. The amount is formatted with
        // grouping and two decimals, so 1234.5 becomes "1,234.50".
        assertTrue(shown.toString(), shown.any { it.endsWith(paid.referenceCode) })
        assertTrue(shown.toString(), "%,.2f".format(amount.amount) in shown)
        assertTrue(shown.toString(), "**** 7890" in shown)
        // Each row under its title, in a colour the white page shows.
        assertTrue(shown.toString(), listOf("Account type", "Bank", "Amount", "Account number", "Transaction date").all { it in shown })
        // The amount row's title and figure must both be readable on the white page.
        val row = screen.requireViewById<com.zenrifen.core.widget.FieldAmountView>(R.id.tvAmountNumber).binding
        assertTrue(readable(row.tvTitle) && readable(row.tvAmount))
        assertTrue(readable(screen.requireViewById<com.zenrifen.core.widget.HeaderSlipView>(R.id.headerSlipView).binding.tvRefCode))
    }

    @Test
    fun `PBL-03 three wrong OTPs end the payment as exceeded and return to the dashboard unpaid`() {
        // The balance is read before the attempts so the test can show that nothing was charged.
        val owed = customer.card(card).balance
        val (payBill, _, otpIntent) = slideToOtp()
        val otp = Robolectric.buildActivity(PayBillOtpVerifyActivity::class.java, otpIntent).setup().get()
        // The bank's own OTP record gives both the issued code and the failure count the server
        // keeps.
        val sent = BankServer.bank().otps.getValue(otpIntent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!.otpRefNo)
        // Each refusal's sheet is closed before the next code is typed, as a person does; the third ends the attempts.
        fun sheet() = otp.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().lastOrNull()?.takeIf { it.view != null }
        repeat(3) {
            // From the second pass on, the previous sheet is closed and the test waits until it is
            // gone before typing again.
            if (it > 0) { tap(sheet()!!.requireView().requireViewById(R.id.btnPositive)); waitFor { sheet() == null } }
            otp.binding.etOTPPin.setText(if (sent.code == "000000") "111111" else "000000")
            // Waits until the bank has counted this attempt and a new sheet shows: after the third
            // pass, failures is 3.
            waitFor { sent.failures == it + 1 && sheet() != null }
        }
        assertEquals(otp.getString(R.string.OTP_ERR_005), sheet()!!.subTitle)
        tap(sheet()!!.requireView().requireViewById(R.id.btnPositive))
        waitFor { otp.isFinishing }
        // The OTP screen reports the exceeded attempts to the pay screen through this extra.
        assertTrue(shadowOf(otp).resultIntent.getBooleanExtra("EXTRA_PAY_BILL_OTP_EXCEED", false))
        shadowOf(payBill).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        var home: Intent? = null
        // Drains every started intent on each poll and keeps the dashboard one. `?: home` holds a
        // match already found on an earlier poll.
        waitFor { home = generateSequence { shadowOf(payBill).nextStartedActivity }.firstOrNull { it.component?.className == NewDashboardActivity::class.java.name } ?: home; home != null }
        assertEquals(0, owed.compareTo(customer.card(card).balance))
    }

    @Test
    fun `PBL-05 the counter code is drawn for the card's full bill`() {
        // The barcode button opens the counter-code screen, which fetches the code for the card's
        // full bill.
        val dashboard = openDashboard()
        tap(dashboard.requireViewById(R.id.btnBarcode))
        val opened = started(dashboard)
        assertEquals(ScanAndPayActivity::class.java.name, opened.component!!.className)
        val scan = Robolectric.buildActivity(ScanAndPayActivity::class.java, opened).setup().get()
        val download = scan.requireViewById<View>(R.id.btnDownload)
        waitFor { scan.barCode != null }
        assertEquals(View.VISIBLE, download.visibility)
        // The counter code carries the card number and an amount above zero.
        assertTrue(scan.barCode!!, scan.barCode!!.contains("\r$card\r") && !scan.barCode!!.endsWith("\r0"))
        // "Other amount": a code with no amount, the bill's amounts give way to the counter's note; Save says it saved.
        val minimum = scan.requireViewById<android.widget.TextView>(R.id.tvMinimumAmount)
        assertTrue(minimum.isShown && minimum.text.isNotEmpty())
        val tabs = scan.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tabBarCodeType)
        // The third tab asks for a code with no amount: it ends in "\r0", the minimum amount
        // hides, and the counter note PB_030 shows.
        tap(tabs.getTabAt(2)!!.view)
        waitFor { scan.barCode!!.endsWith("\r0") }
        val note = scan.requireViewById<android.widget.TextView>(R.id.tvCustomAmount)
        assertTrue(!minimum.isShown && note.isShown && note.text == scan.getString(R.string.PB_030))
        val saved = scan.requireViewById<android.widget.TextView>(R.id.tvTitleSuccessDialog)
        assertTrue(!saved.isShown)
        tap(download)
        // The clock is advanced one second before waiting for the save confirmation PB_023.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        waitFor { saved.isShown }
        assertTrue(saved.isShown && saved.text == scan.getString(R.string.PB_023))
    }
}
