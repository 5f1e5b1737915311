package com.zenrifen.onboard

import android.content.Intent
import android.widget.RadioButton
import app.consent.ConsentTypeDisplay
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
import org.junit.Before
import org.junit.Test

/** ONB-18 to ONB-21: the consents, updated terms, announcement and tutorial after registering. */
class ConsentJobsTest : OnboardScreenTest() {
    private val terms = ConsentTypeDisplay("TC01", "T&C", null)
    private val marketing = ConsentTypeDisplay("MKT01", "CONSENT", null)
    private val data = ConsentTypeDisplay("DATA01", "CONSENT", null)
    private val announcement = ConsentTypeDisplay("ANN01", "ANNOUNCEMENT", null)

    @Before
    fun logInDemo() {
        logIn()
    }

    private fun pending(vararg consents: ConsentTypeDisplay) = Intent()
        .putExtra("EXTRA_CONSENT_TYPE", ConsentTypeListDisplay(consents.toList()))
        .putExtra("EXTRA_REGISTER_FLOW", true)
        .putExtra("EXTRA_IS_REGISTER_FLOW", true)

    @Test
    fun onb18AnAgreedConsentIsSavedAndTheNextConsentFollows() {
        val screen = launch(ConsentActivity::class.java, pending(marketing, data, announcement))
        waitUntil("consent loaded") { screen.binding.tvTitle.text.toString() == "Marketing offers" }
        tap(screen.binding.btAccept)
        val next = waitForStarted("next consent")
        assertEquals(ConsentActivity::class.java.name, next.component?.className)
        val rest = next.getParcelableExtra<ConsentTypeListDisplay>("EXTRA_CONSENT_TYPE")!!.consents!!
        assertEquals(listOf("DATA01", "ANN01"), rest.map { it.consentCode })
        assertTrue("MKT01" in demo.signed)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onb18AConsentWithQuestionsIsAgreedOnlyOnceEveryQuestionIsAnswered() {
        val screen = launch(ConsentActivity::class.java, pending(data))
        waitUntil("questions shown") { layOut(screen); screen.binding.rvSubConsentView.childCount == 2 }
        val rows = screen.binding.rvSubConsentView
        assertFalse(screen.binding.btAccept.isEnabled)
        rows.getChildAt(0).findViewById<RadioButton>(R.id.radioAcceptButton)!!.isChecked = true
        assertFalse(screen.binding.btAccept.isEnabled)
        rows.getChildAt(1).findViewById<RadioButton>(R.id.radioDeclineButton)!!.isChecked = true
        assertTrue(screen.binding.btAccept.isEnabled)
    }

    @Test
    fun onb19UpdatedTermsAreAgreedByTheBoxThenAcceptAndLeadToTheConsents() {
        val screen = launch(F1TermsAndConditionActivity::class.java, pending(terms, marketing))
        waitUntil("terms loaded") { screen.agreeCheckBox.isEnabled }
        assertEquals("Updated terms and conditions", screen.binding.tvTitle.text.toString())
        screen.agreeCheckBox.isChecked = true
        tap(screen.binding.btAccept)
        val next = waitForStarted("consent screen")
        assertEquals(ConsentActivity::class.java.name, next.component?.className)
        assertTrue("TC01" in demo.signed)
    }

    @Test
    fun onb20TheAnnouncementIsRecordedAsSeenAndClosingItOpensTheTutorial() {
        val screen = launch(AnnouncementActivity::class.java, pending(announcement))
        waitUntil("announcement seen") { "ANN01" in demo.signed }
        assertEquals("Service announcement", screen.binding.tvTitle.text.toString())
        tap(screen.binding.btAccept)
        val next = nextStarted()!!
        assertEquals(TutorialActivity::class.java.name, next.component?.className)
        assertFalse(next.getBooleanExtra("EXTRA_IS_LOGIN", true))
    }

    @Test
    fun onb21TheTutorialShowsTheBanksPagesAndGetStartedOpensTheKeyboardSetting() {
        val screen = launch(TutorialActivity::class.java,
            Intent().putExtra("EXTRA_IS_FROM_MORE", false).putExtra("EXTRA_IS_LOGIN", false))
        waitUntil("pages loaded") { screen.binding.vpTutorial.adapter?.itemCount == 3 }
        tap(screen.binding.btnGetStarted)
        assertEquals(SettingDynamicKeyboardActivity::class.java.name, nextStarted()!!.component?.className)
        assertTrue(screen.isFinishing)
    }
}
