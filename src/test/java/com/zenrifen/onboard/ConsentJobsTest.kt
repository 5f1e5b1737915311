/*
 * Follows one newly registered device through the screens that come after registering: the
 * login-method set-up the router asks for, the updated terms, the marketing and data consents, the
 * announcement and the tutorial, ending at the keyboard setting. Each step touches the screen's
 * controls, checks what the bank recorded in demo.signed, and opens the next screen from the
 * intent its predecessor started. The steps run in this order because each screen gets its
 * remaining consents from the one before it.
 */
package com.zenrifen.onboard

import com.zenrifen.layOut
import android.widget.RadioButton
import app.consent.ConsentTypeListDisplay
import com.zenrifen.app.R
import com.zenrifen.onboard.ui.announcement.AnnouncementActivity
import com.zenrifen.onboard.ui.consent.ConsentActivity
import com.zenrifen.onboard.ui.keyboard_setting.SettingDynamicKeyboardActivity
import com.zenrifen.onboard.ui.terms.F1TermsAndConditionActivity
import com.zenrifen.onboard.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodActivity
import com.zenrifen.startedForResult
import org.robolectric.Shadows.shadowOf

/** ONB-22 and ONB-18 to ONB-21: the router, consents, updated terms, announcement and tutorial after registering. */
class ConsentJobsTest : OnboardScreenTest() {

    @Test
    fun onb18To22TheRegisteredDeviceAgreesToEachPendingConsentInTurnUpToTheKeyboardSetting() {
        val router = registered("258147")
        // The login-method set-up the router asks for first (the phone can use biometrics): Next touched, its OK handed back.
        val asked = startedForResult(router) { it.requestCode == 1501 }
        // The set-up screen is built from the intent the router asked for, so its result can be
        // handed back by hand below.
        val method = Robolectric.buildActivity(ChooseLoginMethodActivity::class.java, asked.intent).setup().get()
        tap(method.requireViewById(R.id.btNext))
        waitUntil("login method set") { method.isFinishing }
        // The router only goes on once the result is delivered, which Robolectric does not do by
        // itself.
        shadowOf(router).receiveResult(asked.intent, shadowOf(method).resultCode, shadowOf(method).resultIntent)
        val terms = opened(F1TermsAndConditionActivity::class.java)
        assertTrue(terms.intent.getBooleanExtra("EXTRA_IS_REGISTER_FLOW", false))
        // The router finishes once it hands over to the terms.
        assertTrue(router.isFinishing)
        // The agree box stays disabled until the terms have loaded from the server.
        waitUntil("terms loaded") { terms.agreeCheckBox.isEnabled }
        assertEquals("Updated terms and conditions", terms.binding.tvTitle.text.toString())
        tap(terms.agreeCheckBox)
        tap(terms.binding.btAccept)

        val marketing = opened(ConsentActivity::class.java)
        // Accepting the terms records their consent code with the bank before the next screen
        // opens.
        assertTrue("TC01" in demo.signed)
        waitUntil("consent loaded") { marketing.binding.tvTitle.text.toString() == "Marketing offers" }
        tap(marketing.binding.btAccept)
        val data = opened(ConsentActivity::class.java)
        val rest = data.intent.getParcelableExtra<ConsentTypeListDisplay>("EXTRA_CONSENT_TYPE")!!.consents!!
        // The updated terms hand on the whole list; each consent screen drops the codes it has answered.
        assertEquals(listOf("DATA01", "ANN01"), rest.filter { it.consentCategory != "T&C" }.map { it.consentCode })
        assertTrue("MKT01" in demo.signed)
        assertTrue(marketing.isFinishing)

        // layOut is needed before the list creates its rows; two rows means both data questions
        // are drawn.
        waitUntil("questions shown") { layOut(data); data.binding.rvSubConsentView.childCount == 2 }
        val rows = data.binding.rvSubConsentView
        // Accept stays disabled until every question has an answer: one accept alone is not
        // enough, while an accept plus a decline is.
        assertFalse(data.binding.btAccept.isEnabled)
        tap(rows.getChildAt(0).findViewById<RadioButton>(R.id.radioAcceptButton)!!)
        assertFalse(data.binding.btAccept.isEnabled)
        tap(rows.getChildAt(1).findViewById<RadioButton>(R.id.radioDeclineButton)!!)
        assertTrue(data.binding.btAccept.isEnabled)
        tap(data.binding.btAccept)

        val announcement = opened(AnnouncementActivity::class.java)
        // The announcement's code is recorded as seen before its Accept is touched.
        waitUntil("announcement seen") { "ANN01" in demo.signed }
        assertEquals("Service announcement", announcement.binding.tvTitle.text.toString())
        tap(announcement.binding.btAccept)
        val tutorial = opened(TutorialActivity::class.java)
        // Reached from registration rather than login, so the tutorial is told it is not a login.
        assertFalse(tutorial.intent.getBooleanExtra("EXTRA_IS_LOGIN", true))
        waitUntil("pages loaded") { tutorial.binding.vpTutorial.adapter?.itemCount == 3 }
        tap(tutorial.binding.btnGetStarted)
        // Get started opens the keyboard setting; startedIntent passes over any other screens
        // started before it.
        startedIntent(SettingDynamicKeyboardActivity::class.java)
        assertTrue(tutorial.isFinishing)
    }
}
