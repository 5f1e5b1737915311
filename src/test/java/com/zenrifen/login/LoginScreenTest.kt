/*
 * Starts the entry screen for a device with a stored login and follows each screen it asks a
 * result for. Each such screen is built with Robolectric and its result is handed back to the
 * entry screen by hand. The tests cover a wrong PIN, a correct PIN through the app check to the
 * dashboard, and a PIN reset through Forgot PIN ending on the dashboard. entry must run first in
 * each test, since it sets the language, the signed ids and the push token before the entry screen
 * is built.
 */
package com.zenrifen.login

import android.content.Intent
import android.os.Looper
import app.navigation2.CardIntentBuilder
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.login.ui.setup.SetupPinActivity
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.login.OnboardActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.OnboardScreenTest
import com.zenrifen.startedForResult
import com.zenrifen.typeOnPinPad
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** LGN-01: the customer logs in on the login screen, as the entry screen opens it, by typing the PIN on its pad. */
class LoginScreenTest : OnboardScreenTest() {

    /** The entry screen as the splash opens it for a device with a stored login, as the launcher starts the app again. */
    private fun entry(): EntryActivity {
        // Set before setup() so the entry screen's creation already sees these values.
        prefs.defaultLanguage = "EN"
        logIn().signed.addAll(listOf("TC-3", "CS-1", "ANN-1", "PAYBILL-1", "TC01", "MKT01", "DATA01", "ANN01"))
        // The device holds its push token from before (there is no Firebase project here to ask for one).
        prefs.notifyToken = "fcm-token"
        // The entry screen starts from the onboarding intent that the Koin-provided
        // CardIntentBuilder gives.
        return Robolectric.buildActivity(EntryActivity::class.java, koin<CardIntentBuilder>().navigateToOnBoard()).setup().get()
    }

    /**
     * Polls until the entry screen has asked for a result; each call takes the next queued
     * request, so successive calls see successive screens.
     */
    private fun EntryActivity.nextAsked(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("the entry screen's next screen") { asked = shadowOf(this).nextStartedActivityForResult; asked != null }
        return asked!!
    }

    @Test
    fun `a wrong PIN keeps the login screen open`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, entry().nextAsked().intent).setup().get()
        typeOnPinPad(login, "135790")
        // Waits until the PIN answer has settled, neither null nor Loading; idling the looper
        // afterwards lets its observers run before isFinishing is read.
        waitFor { login.loginViewModel.loginPinResponse.value !is com.zenrifen.networks.model.Response.Loading &&
            login.loginViewModel.loginPinResponse.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
    }

    @Test
    fun `LGN-01 started again after log out, a registered device logs in with its PIN and reaches the dashboard`() {
        val entry = entry()
        val toLogin = entry.nextAsked()
        // Cleared before the login, so the assertTrue after the result shows that the successful
        // PIN login sets it.
        prefs.isLoginByPin = false
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        typeOnPinPad(login, "246810")
        waitFor { login.isFinishing }
        // Only after the login's result is delivered does the entry screen ask for its next
        // screen, the app check.
        shadowOf(entry).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(prefs.isLoginByPin)
        val toCheck = entry.nextAsked()
        assertEquals(OnboardAppSecurityActivity::class.java.name, toCheck.intent.component!!.className)
        val check = Robolectric.buildActivity(OnboardAppSecurityActivity::class.java, toCheck.intent).setup().get()
        // The app check finishes without any input, and its result is passed on the same way as
        // the login's.
        waitUntil("the app check") { check.isFinishing }
        shadowOf(entry).receiveResult(toCheck.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        assertEquals(NewDashboardActivity::class.java.name, entry.nextAsked().intent.component!!.className)
    }

    @Test
    fun `ONB-06 a PIN reset from the login screen's Forgot PIN, through the citizen id and OTP, opens the dashboard in place of the screens before it`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, entry().nextAsked().intent).setup().get()
        // The pad's tvPlainText view is the Forgot PIN entry, tapped once it exists.
        waitUntil("the PIN pad") { login.findViewById<android.view.View>(R.id.tvPlainText) != null }
        tap(login.requireViewById(R.id.tvPlainText))
        val otp = registrationOtp(citizenPage(opened(OnboardActivity::class.java)))
        // The code is derived from the otpRefNo in the OTP screen's own launch_args.
        otp.binding.etOTPPin.setText(BankServer.otp(otp.intent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!.otpRefNo))
        // Request code 1002 picks the PIN setup request from the OTP screen's results asked for.
        val asked = startedForResult(otp) { it.requestCode == 1002 }
        val setUp = Robolectric.buildActivity(SetupPinActivity::class.java, asked.intent).setup().get()
        typeOnPinPad(setUp, "135790")
        // The same PIN is typed twice, as entry and then confirmation.
        typeOnPinPad(setUp, "135790")
        // The success banner, shown for 3 s before the PIN screen closes.
        waitUntil("PIN reset") { setUp.binding.successToolbarDialog.clToolbarDialog.isShown }
        // The stub's demo customer now holds the new PIN.
        assertEquals("135790", demo.pin)
        // Moves the main looper's clock 4 s, past the 3 s banner, so the setup screen can finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        waitUntil("PIN set") { setUp.isFinishing }
        shadowOf(otp).receiveResult(asked.intent, shadowOf(setUp).resultCode, shadowOf(setUp).resultIntent)
        // The OTP screen leaves itself open: the dashboard's new task closes it with the entry, login and id screens.
        val home = startedIntent(NewDashboardActivity::class.java)
        // Only the two task flags are masked and compared, so other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            home.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
