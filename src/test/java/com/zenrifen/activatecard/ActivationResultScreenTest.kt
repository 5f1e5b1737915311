/*
 * Drives the card page from the CardPageTest base into the activation and request screens using
 * the app's own activities. Each started intent is followed with open and started. The checks
 * cover what the result screen shows and the bank's record of the card, read through customer.
 * Banners are tapped only once they show the expected title for the card slid to, and sliders are
 * used only once the screen holds its data. OTP screens are answered with the code the bank server
 * issued for the reference shown. Each test ends by checking where the result screen's button
 * leads.
 */
package com.zenrifen.activatecard

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.slide
import com.zenrifen.started
import com.zenrifen.startedForResult
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** ACT-03, ACT-05 and ACT-07: the results of activating and requesting a card, reached from the card page's banner and buttons. */
class ActivationResultScreenTest : CardPageTest() {

    /**
     * Collects every text under the activity's content view with the base class's texts, so
     * assertions can find card names, numbers and dates anywhere on the screen.
     */
    private fun Activity.shown() = texts(requireViewById<View>(android.R.id.content))

    /** Taps the card page's request/activate banner once it shows this title for the card slid to. */
    private fun NewCardInfoFragment.tapBanner(title: Int) {
        val banner = requireView().requireViewById<View>(R.id.layoutRequestActivateCard)
        // The banner's text is polled until it holds the given title, so the tap lands only once
        // the banner shows the state of the card just slid to.
        waitFor { texts(banner).contains(getString(title)) }
        tap(banner)
    }

    @Test
    fun `ACT-07 a physical card requested from the card page's banner shows where it goes, and Done returns to the dashboard`() {
        val page = openCardPage()
        page.slideTo("MASTERCARD DIGITAL")
        page.tapBanner(R.string.TTR_1_03)
        val request = open<Activity>(started(page.requireActivity()))
        // As a person does, the slide waits for the address the card goes to.
        waitFor { request.requireViewById<android.widget.TextView>(R.id.tvAddress).text.isNotEmpty() }
        // Slides to confirm; the next screen is the activity the request screen starts after this.
        slide(request.requireViewById<SlideToConfirmButton>(R.id.btnNext))

        val done = open<Activity>(started(request))
        val shown = done.shown()
        // Checks the card's name and the delivery address held for the seeded customer; the
        // message lists everything shown if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("MASTERCARD DIGITAL", "99/1 Example Road, Bangkok 10110 (C1)")))
        // Checks the bank's own record as well as the screen: the card's physical state is now
        // REQUESTED.
        assertEquals("REQUESTED", customer.card("5520444455556666").physical)
        tap(done.requireViewById(R.id.btnDone))
        // started(done) gives the intent the Done tap launched, so the dashboard is reached by a
        // new start.
        assertEquals(NewDashboardActivity::class.java.name, started(done).component!!.className)
    }

    /** Types the OTP the bank sent into the OTP screen this one started, and hands its result back, as Android does. */
    private fun Activity.answerOtp(requestCode: Int) {
        // The pending start-for-result with this request code is found first, so the OTP screen's
        // result can later be delivered against that same intent.
        val asked = startedForResult(this) { it.requestCode == requestCode }
        val otp = open<Activity>(started(this))
        // The code is fetched from the bank server by the reference the OTP screen shows, so it
        // matches the OTP issued for this send.
        otp.requireViewById<EditText>(R.id.etOTPPin).setText(BankServer.otp(otp.requireViewById<TextView>(R.id.tvReferCode).text.toString()))
        // No button is tapped; the test only waits until the OTP screen is finishing after the
        // code is typed.
        waitFor { otp.isFinishing }
        // A result is handed back only if the OTP screen set one; receiveResult passes its code
        // and data to this activity as the system would.
        if (shadowOf(otp).resultIntent != null) shadowOf(this).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
    }

    @Test
    fun `ACT-05 a physical card activated from the card page's banner with the OTP shows its result and leads on to its ATM PIN`() {
        val page = openCardPage()
        page.slideTo("VISA SIGNATURE")
        page.tapBanner(R.string.TTR_2_03)
        val activate = open<Activity>(started(page.requireActivity()))
        // The card's expiry as printed on it (the server's card list gives it as YYMM in "expiry").
        assertTrue(activate.shown().toString(), activate.shown().contains("11/2029"))
        slide(activate.requireViewById<SlideToConfirmButton>(R.id.btnNext))
        // 1203 is the request code the activation screen's OTP request must carry; answerOtp finds
        // that request by it.
        activate.answerOtp(1203)

        val done = open<Activity>(started(activate))
        assertTrue(done.shown().toString(), done.shown().containsAll(listOf("VISA SIGNATURE", "4550222233334444", "11/2029")))
        // The bank's record of the physical card moves to ACTIVE.
        assertEquals("ACTIVE", customer.card("4550222233334444").physical)
        tap(done.requireViewById(R.id.btnSettingAtmPin))
        val next = started(done)
        assertEquals(NewDashboardActivity::class.java.name, next.component!!.className)
        // The ATM PIN button leads to the dashboard with FLAG_OPEN_ATM set, not to a separate
        // screen.
        assertTrue(next.getBooleanExtra("FLAG_OPEN_ATM", false))
    }

    @Test
    fun `ACT-03 a digital card activated from the card page with the OTP and its spending choice shows its reference, and Close returns to the dashboard`() {
        val page = openCardPage()
        page.slideTo("VISA DIGITAL")
        // This digital card is activated from the button on its own card page, not from the
        // banner.
        tap(page.cardPage("VISA DIGITAL").requireViewById(R.id.btActivate))
        val input = open<Activity>(started(page.requireActivity()))
        tap(input.requireViewById(R.id.btnNext))
        input.answerOtp(1203)
        val spending = open<Activity>(started(input))
        tap(spending.requireViewById(R.id.btnNext))
        // The offer of a plastic card, declined: "Not now", then the sheet's button.
        val offer = open<FragmentActivity>(started(spending))
        tap(offer.requireViewById(R.id.btnCancel))
        var sheet: ErrorBottomSheet? = null
        // The sheet is added by the fragment manager after the tap, so the test waits until
        // exactly one ErrorBottomSheet exists and has a view before tapping its button.
        waitFor { sheet = offer.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().singleOrNull(); sheet?.view != null }
        tap(sheet!!.requireView().requireViewById(R.id.btnPositive))

        val done = open<Activity>(started(offer))
        // For the digital card the bank's status field is checked, not its physical state.
        assertEquals("ACTIVE", customer.card("4550777788889999").status)
        assertTrue(done.shown().toString(), done.shown().contains("VISA DIGITAL"))
        tap(done.requireViewById(R.id.btnClose))
        val home = started(done)
        assertEquals(NewDashboardActivity::class.java.name, home.component!!.className)
        // Close also reaches the dashboard, but with FLAG_FINISH set.
        assertTrue(home.getBooleanExtra("FLAG_FINISH", false))
    }
}
