/*
 * Walks a cash withdrawal through its screens under Robolectric on the onboarding test base.
 * `landing` logs in, opens the dashboard and taps a shortcut. `amountScreen` finds a bank account
 * on the landing and types a sum. Each test then picks full payment or installments, and
 * `confirmWithOtp` slides the confirm bar and passes OTP verification. Every next screen is
 * launched from the Intent that `waitForStarted` returns, and an activity result goes back through
 * `receiveResult`. The bank server's state is then checked: the card balance, and the accounts
 * listed by `CWGetAccountUseCase`.
 */
package com.zenrifen.cashwithdrawal

import com.zenrifen.layOut
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding2.CashWithdrawalInputBinding
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.SuccessNavigator
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.home.ui.widget.DashboardCardInfoListView
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalConfirmActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalInputActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalInstallmentActivity
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalReceiptActivity
import com.zenrifen.cashwithdrawal.ui.interestrate.InterestRateBottomSheetFragment
import com.zenrifen.cashwithdrawal.ui.detail.MenuAccountBankFragment
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInfo
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.onboard.OnboardScreenTest
import com.zenrifen.slide
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.opt.verify.RefAuthTokenOtpVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import java.math.BigDecimal

/**
 * CWD-02 to CWD-06: a withdrawal from the landing a tap on the home tab's shortcut opens, with the customer's
 * cards from the bank server, to a bank account found by its number, up to the receipt.
 */
class CashWithdrawalFlowScreenTest : OnboardScreenTest() {

    /**
     * Flattens the tree depth-first, each group before its children; despite the name, it returns
     * every view, not only TextViews.
     */
    private fun texts(view: View): List<View> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /**
     * Trims each text and returns the first exact match in depth-first order; it throws when none
     * matches, which `pick` absorbs with `runCatching`.
     */
    private fun View.showing(text: String): View =
        texts(this).first { it is TextView && it.text.toString().trim() == text }

    /**
     * The input widgets wrap their field, so the first EditText found under the view is the one
     * typed into.
     */
    private fun View.edit(): EditText = texts(this).filterIsInstance<EditText>().first()

    /**
     * A fixed 1080 px width and at most 1920 px of height give a sheet's window real sizes before
     * its views are searched or tapped.
     */
    private fun lay(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    /** The last of [sheets], laid out, and its row showing [label] tapped. */
    private fun pick(sheets: () -> List<DialogFragment>, label: String) {
        var row: View? = null
        waitUntil("a sheet offering $label") {
            // Each poll lays out the newest sheet's decor view and looks for the label; a missing
            // row becomes null, so polling continues.
            sheets().lastOrNull()?.dialog?.window?.decorView?.let { lay(it); runCatching { it.showing(label) }.getOrNull() }
                ?.also { row = it } != null
        }
        // Walks up from the label to the nearest ancestor that is clickable or has a click
        // listener, and taps that ancestor.
        tap(generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() || it.isClickable })
    }

    /** The landing as a tap on the home tab's Cash withdrawal shortcut opens it, for the first credit card. */
    private fun landing(): NewCashWithdrawalActivity {
        logIn()
        prefs.isLoginByPin = true
        // `openSuccess` runs on a throwaway FragmentActivity; the dashboard intent it starts is
        // collected by `waitForStarted`.
        koin<SuccessNavigator>().openSuccess(launch(FragmentActivity::class.java))
        val dashboard = launch(NewDashboardActivity::class.java, waitForStarted("dashboard"))
        val shortcuts = dashboard.requireViewById<RecyclerView>(R.id.rvShortcut)
        val credit = dashboard.requireViewById<DashboardCardInfoListView>(R.id.llCreditCard)
        // `layOut` runs on each poll so the RecyclerView creates children; the wait ends when
        // cards are listed and exactly three shortcuts are present.
        waitUntil("the home tab's cards") { layOut(dashboard); credit.getListCard().isNotEmpty() && shortcuts.childCount == 3 }
        // The third shortcut (index 2) is tapped, which the helper's doc names as Cash withdrawal.
        tap(shortcuts.getChildAt(2))
        return launch(NewCashWithdrawalActivity::class.java, waitForStarted("landing")).also { layOut(it) }
    }

    /** On the landing's Bank account tab: the bank, the account type and [accountNo] typed, then Next. */
    private fun findAccount(landing: NewCashWithdrawalActivity, accountNo: String, choose: Boolean) {
        val bank = landing.supportFragmentManager.fragments.filterIsInstance<MenuAccountBankFragment>().first()
        val sheets = { bank.childFragmentManager.fragments.filterIsInstance<DialogFragment>() }
        // With `choose` false, the bank and account type picked on the earlier call stay in place
        // and only the number is retyped.
        if (choose) {
            tap(bank.binding.contactTextViewInput)
            pick(sheets, "Bangkok Bank")
            tap(bank.binding.contactSecondaryInput)
            pick(sheets, "Savings account")
        }
        bank.binding.contactEditTextInput.edit().setText(accountNo)
        tap(landing.requireViewById(R.id.btnNext))
    }

    /** From the landing, a new account found at its bank and [amount] typed, then Next. */
    private fun amountScreen(amount: String): NewCashWithdrawalInputActivity {
        val landing = landing()
        val tabs = landing.requireViewById<TabLayout>(R.id.tabWithdrawalMenu)
        // Tab index 1 is the Bank account tab that `findAccount` works on.
        tap(tabs.getTabAt(1)!!.view)
        layOut(landing)
        // `readable` requires a contrast ratio of at least 3.0 between the button's text and the
        // nearest opaque background behind it.
        assertTrue(com.zenrifen.cardinfo.CardPageTest.readable(landing.requireViewById(R.id.btnNext)))

        // A number no bank knows is refused, and the landing stays.
        findAccount(landing, "123", true)
        // The refusal is detected through the error sheet's fragment tag, and `nextStarted()`
        // being null shows that no screen was launched.
        waitUntil("the refusal") { landing.supportFragmentManager.findFragmentByTag("ErrorBottomSheetFragment.kt") != null }
        assertEquals(null, nextStarted())
        (landing.supportFragmentManager.findFragmentByTag("ErrorBottomSheetFragment.kt") as DialogFragment).dismiss()

        findAccount(landing, "5556667778", false)
        val input = launch(NewCashWithdrawalInputActivity::class.java, waitForStarted("amount screen"))
        val binding = input.binding as CashWithdrawalInputBinding
        // The limits text fills in asynchronously; the amount checks wait until it has arrived.
        waitUntil("the limits") { binding.infoText.text.isNotEmpty() }
        assertTrue(com.zenrifen.cardinfo.CardPageTest.readable(binding.infoText))
        // Below the least that can be withdrawn, Next stays off.
        binding.aetAmount.edit().setText("500")
        assertFalse(binding.nextButton.isEnabled)
        binding.aetAmount.edit().setText(amount)
        // Both conditions are needed: Next must be enabled at this amount and drawn readably.
        assertTrue(binding.nextButton.isEnabled && com.zenrifen.cardinfo.CardPageTest.readable(binding.nextButton))
        tap(binding.nextButton)
        return input
    }

    /** The button of the choice Next offers: installments (positive) or the sum in full (negative). */
    private fun choose(which: Int) {
        // Takes the most recent dialog Robolectric recorded; `which` is a `DialogInterface` button
        // constant.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        tap(dialog.getButton(which))
    }

    /** Slides the confirm bar, gives a wrong OTP and then the right one; returns the receipt's intent. */
    private fun confirmWithOtp(confirm: NewCashWithdrawalConfirmActivity): Intent {
        layOut(confirm)
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnConfirm))
        val otpIntent = waitForStarted("OTP screen")
        // The OTP screen's `launch_args` parcel carries the reference number used to look up the
        // right code.
        val sent = otpIntent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        val otp = launch(RefAuthTokenOtpVerifyActivity::class.java, otpIntent)
        val code = BankServer.otp(sent.otpRefNo)
        // A code sure to be wrong: "222222" if the right one is "111111", otherwise "111111".
        otp.binding.etOTPPin.setText(if (code == "111111") "222222" else "111111")
        waitUntil("the wrong OTP refused") { otp.supportFragmentManager.findFragmentByTag("ErrorBottomSheetFragment.kt") != null }
        assertFalse(otp.isFinishing)
        otp.binding.etOTPPin.setText(code)
        waitUntil("the OTP verified") { otp.isFinishing }
        // The verified result is passed back to the confirm screen by hand, and the confirm screen
        // then starts the receipt.
        shadowOf(confirm).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        return waitForStarted("receipt")
    }

    @Test
    fun `CWD-02 to CWD-06 a sum goes to an account found by its number, and the receipt saves the account`() {
        val card = demo.cards.first { it.kind == "CREDIT" }
        val owed = card.balance
        amountScreen("5000")
        choose(DialogInterface.BUTTON_NEGATIVE)
        val confirmIntent = waitForStarted("confirm screen")
        assertEquals(NewCashWithdrawalConfirmActivity::class.java.name, confirmIntent.component!!.className)
        val receiptIntent = confirmWithOtp(launch(NewCashWithdrawalConfirmActivity::class.java, confirmIntent))
        // Paying in full adds exactly the sum to the card's balance; for example, 23,450.50 owed
        // before becomes 28,450.50.
        assertEquals(owed.add(BigDecimal("5000")), card.balance)

        val receipt = launch(NewCashWithdrawalReceiptActivity::class.java, receiptIntent)
        assertTrue(receiptIntent.getStringExtra("EXTRA_REF_CODE")!!.isNotEmpty())
        // CWD-06: the card's name and number, and the save-account link, stand out from the receipt's background.
        val cardTexts = listOf(R.id.cardNameText, R.id.cardNumberText, R.id.bookmarkText, R.id.btnDone).map { receipt.requireViewById<TextView>(it) }
        // The name text must equal the card's product, and all four views must pass the contrast
        // check.
        assertTrue(cardTexts[0].text == card.product && cardTexts.all { com.zenrifen.cardinfo.CardPageTest.readable(it) })
        val bookmark = receipt.requireViewById<View>(R.id.llBookmark)
        assertEquals(View.VISIBLE, bookmark.visibility)
        tap(bookmark)
        waitUntil("the account saved") {
            // Polls the saved-account list through the use case until it includes the account
            // number typed earlier.
            koin<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result!!.accounts!!.any { it.accountNo == "5556667778" }
        }
    }

    @Test
    fun `CWD-04 a sum paid back monthly shows its monthly amount and hands it on`() {
        amountScreen("6000")
        choose(DialogInterface.BUTTON_POSITIVE)
        val plansIntent = waitForStarted("plans")
        assertEquals(NewCashWithdrawalInstallmentActivity::class.java.name, plansIntent.component!!.className)

        val screen = Robolectric.buildActivity(NewCashWithdrawalInstallmentActivity::class.java, plansIntent).setup()
        val plans = screen.get()
        val binding = plans.binding as CashWithdrawalInputBinding
        assertTrue(com.zenrifen.cardinfo.CardPageTest.readable(binding.interestRateText))
        val first = plans.interestRateRows.first().installmentMonth!!
        // The annual percentage becomes a monthly fraction: 12 gives 12 / 100 / 12 = 0.01.
        val rate = first.rate!! / 100 / 12
        val months = first.month!!.toDouble()
        // Standard annuity payment rounded up. With r = 0.01 and 12 months it is 6000 × 0.01 ×
        // 1.01^12 / (1.01^12 − 1) ≈ 533.09, which rounds up to 534.
        val monthly = Math.ceil(6000 * rate * Math.pow(1 + rate, months) / (Math.pow(1 + rate, months) - 1))
        // "%,.2f" formats the expected payment with grouping and two decimals, e.g. 534 becomes
        // "534.00", to compare with the screen's raw amount.
        assertEquals(String.format("%,.2f", monthly), binding.amountInput.getRawAmount())
        tap(binding.nextButton)
        val confirm = waitForStarted("confirm screen")
        val info = confirm.getParcelableExtra<CashWithdrawalInfo>("EXTRA_CASH_WITHDRAWAL_INFO")!!
        assertEquals(2, info.paymentType)
        // The intent handed on carries `paymentType` 2 and the same monthly figure, compared with
        // zero tolerance.
        assertEquals(monthly, info.monthlyAmount!!, 0.0)
        // The rates sheet open when the screen is recreated closes, as it has lost its rates.
        tap(binding.interestRateText); waitUntil("the rates sheet") { plans.supportFragmentManager.fragments.any { it is InterestRateBottomSheetFragment } }
        // `recreate` rebuilds the activity, so the check reads the new instance through
        // `screen.get()`, not the old `plans` reference.
        screen.recreate(); waitFor { true }
        assertFalse(screen.get().supportFragmentManager.fragments.any { it is InterestRateBottomSheetFragment })
    }
}
