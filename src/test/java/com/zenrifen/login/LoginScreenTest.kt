package com.zenrifen.login

import android.os.Looper
import app.navigation2.CardIntentBuilder
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.OnboardScreenTest
import com.zenrifen.typeOnPinPad
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** LGN-01: the customer logs in on the login screen, as the entry screen opens it, by typing the PIN on its pad. */
class LoginScreenTest : OnboardScreenTest() {

    /** The entry screen as the splash opens it for a device with a stored login, as the launcher starts the app again. */
    private fun entry(): EntryActivity {
        prefs.defaultLanguage = "EN"
        logIn().signed.addAll(listOf("TC-3", "CS-1", "ANN-1", "PAYBILL-1", "TC01", "MKT01", "DATA01", "ANN01"))
        // The device holds its push token from before (there is no Firebase project here to ask for one).
        prefs.notifyToken = "fcm-token"
        return Robolectric.buildActivity(EntryActivity::class.java, koin<CardIntentBuilder>().navigateToOnBoard()).setup().get()
    }

    private fun EntryActivity.nextAsked(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("the entry screen's next screen") { asked = shadowOf(this).nextStartedActivityForResult; asked != null }
        return asked!!
    }

    @Test
    fun `a wrong PIN keeps the login screen open`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, entry().nextAsked().intent).setup().get()
        typeOnPinPad(login, "135790")
        waitFor { login.loginViewModel.loginPinResponse.value !is com.zenrifen.networks.model.Response.Loading &&
            login.loginViewModel.loginPinResponse.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
    }

    @Test
    fun `LGN-01 started again after log out, a registered device logs in with its PIN and reaches the dashboard`() {
        val entry = entry()
        val toLogin = entry.nextAsked()
        prefs.isLoginByPin = false
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        typeOnPinPad(login, "246810")
        waitFor { login.isFinishing }
        shadowOf(entry).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(prefs.isLoginByPin)
        val toCheck = entry.nextAsked()
        assertEquals(OnboardAppSecurityActivity::class.java.name, toCheck.intent.component!!.className)
        val check = Robolectric.buildActivity(OnboardAppSecurityActivity::class.java, toCheck.intent).setup().get()
        waitUntil("the app check") { check.isFinishing }
        shadowOf(entry).receiveResult(toCheck.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        assertEquals(NewDashboardActivity::class.java.name, entry.nextAsked().intent.component!!.className)
    }
}
