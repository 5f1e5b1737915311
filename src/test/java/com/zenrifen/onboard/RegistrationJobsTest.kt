/*
 * Drives the app's registration screens under Robolectric against the BankServer stub: terms, ID
 * check, registration OTP, new PIN and e-mail, up to the login-method router. Each helper such as
 * registrationTerms, idCheck, citizenPage, registrationOtp and emailStep takes the screen the step
 * before it returned, so the calls must follow the screens' order. What the screens sent is then
 * read back from the bank's record for the customer: its OTPs, PIN, e-mail and signed terms. The
 * other tests cover the risky-app whitelist, the checks that stop an ID, the ID format rule and
 * the lockout after three wrong OTPs.
 */
package com.zenrifen.onboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentTypeListDisplay
import com.zenrifen.apilayer.ApiTestBed.Companion.NO_EMAIL_CITIZEN_ID
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRequest
import com.zenrifen.apilayer.retMsgCode
import com.zenrifen.apilayer.usecase.security.SecurityCustomerUpdateUseCase
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.login.ui.security.AppSecurityActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.chooseloginmethod.ChooseLoginMethodCheckActivity
import com.zenrifen.onboard.ui.email.EmailEnterActivity
import com.zenrifen.onboard.ui.login.OnboardViewModel
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import com.zenrifen.start.StartApp
import com.zenrifen.startedForResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.bank.BankServer

/** ONB-05, ONB-06, ONB-07, ONB-17 and LGN-04: registering the app from the entry screen, from the terms to the router (ONB-22 and on in ConsentJobsTest). */
class RegistrationJobsTest : OnboardScreenTest() {

    /**
     * The full path for a customer the bank holds no e-mail for, including one wrong OTP that is
     * retried before the right one.
     */
    @Test
    fun onb05To07And17ANewDeviceRegistersFromTheEntryScreenThroughTermsIdOtpPinAndEmail() {
        val terms = registrationTerms()
        // The agree box is enabled only once the terms have loaded, and Accept stays off until the
        // box is ticked.
        waitUntil("terms loaded") { terms.agreeCheckBox.isEnabled }
        assertFalse(terms.binding.btAccept.isEnabled)
        tap(terms.agreeCheckBox)
        assertTrue(terms.binding.btAccept.isEnabled)
        val idCheck = idCheck(terms)
        // The ID check receives the agreement id of the terms the bank served, and the end of the
        // test checks that this same id is recorded in customer.signed.
        assertEquals("TC-3", idCheck.intent.getStringExtra("EXTRA_TC_AGREEMENT_ID"))

        // The customer the bank holds no e-mail for is asked for one.
        val otp = registrationOtp(citizenPage(idCheck), NO_EMAIL_CITIZEN_ID)
        // launch_args carries the ID that was sent and the reference under which the bank stored
        // the OTP, which is used both to read the record and to fetch the real code.
        val sent = otp.intent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        assertEquals(NO_EMAIL_CITIZEN_ID, sent.citizenId)
        val customer = BankServer.bank().byCitizen(NO_EMAIL_CITIZEN_ID)
        assertEquals("REGISTER", BankServer.bank().otps[sent.otpRefNo]!!.purpose)
        val code = BankServer.otp(sent.otpRefNo)
        // The wrong code always differs from the issued one: if the bank issued 000000 the test
        // types 111111, otherwise it types 000000.
        otp.binding.etOTPPin.setText(if (code == "000000") "111111" else "000000")
        val retry = waitForSheet(otp)
        assertEquals(otp.getString(R.string.OTP_ERR_001), retry.title)
        tap(retry.requireView().requireViewById(R.id.btnPositive))
        // Closing the retry sheet must empty the OTP field so the next code is typed from scratch.
        waitUntil("sheet closed") { otp.supportFragmentManager.fragments.none { it is ErrorBottomSheet } }
        assertEquals("", otp.binding.etOTPPin.text.toString())

        // The right code and the new PIN 135790 send this customer on to the e-mail screen, and
        // the OTP screen finishes.
        val email = emailStep(otp, code, "135790", EmailEnterActivity::class.java)
        assertTrue(otp.isFinishing)
        assertEquals("135790", email.intent.getStringExtra("EXTRA_SETUP_NEW_PIN_VALUE"))
        // Next needs both fields to match and to hold an address: two different addresses, or the
        // same non-address twice, both keep it off.
        val next = email.binding.btnNext
        email.binding.etEnterEmail.setText("a@example.com")
        email.binding.etConfirmEmail.setText("b@example.com")
        assertFalse(next.isEnabled)
        email.binding.etEnterEmail.setText("not-an-address")
        email.binding.etConfirmEmail.setText("not-an-address")
        assertFalse(next.isEnabled)
        email.binding.etEnterEmail.setText("new.mail@example.com")
        email.binding.etConfirmEmail.setText("new.mail@example.com")
        assertTrue(next.isEnabled)
        tap(next)
        waitUntil("e-mail expiry notice") { email.supportFragmentManager.fragments.any { it is CustomDialog } }
        // By the time the expiry notice shows, the bank already holds the new PIN and e-mail.
        assertEquals("135790", customer.pin)
        assertEquals("new.mail@example.com", customer.email)
        val notice = email.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().single().requireView()
        // Neither an empty title nor an empty second button above its only one.
        assertFalse(notice.requireViewById<View>(R.id.tvTitle).isShown || notice.requireViewById<View>(R.id.btnNegative).isShown)
        // Confirming the notice starts the router, which carries the four consents in this order.
        tap(notice.requireViewById(R.id.btnPositive))
        val router = startedIntent(ChooseLoginMethodCheckActivity::class.java)
        val consents = router.getParcelableExtra<ConsentTypeListDisplay>("EXTRA_CONSENT_TYPE")!!.consents!!
        assertEquals(listOf("TC01", "MKT01", "DATA01", "ANN01"), consents.map { it.consentCode })
        assertTrue("TC-3" in customer.signed)
    }

    /**
     * A listed risky app blocks the app check until it is ticked, and once registration completes
     * it is whitelisted.
     */
    @Test
    fun lgn04TheRiskyAppAllowedAtRegistrationIsWhitelistedOnceRegistered() {
        // A remote-control app on the phone, which the bank's app configuration names as risky.
        StartApp.install("com.teamviewer.quicksupport.market")
        // The app check lists it: Confirm stays off (a tap does nothing) until every listed app is ticked.
        val terms = agreedTerms()
        tap(terms.binding.btAccept)
        // Accepting the terms starts the onboarding security screen for request code 1201, and
        // that screen starts the app check that lists the risky apps.
        val security = Robolectric.buildActivity(OnboardAppSecurityActivity::class.java, startedForResult(terms) { it.requestCode == 1201 }.intent).setup().get()
        val listed = startedForResult(security) { it.intent.component?.className == AppSecurityActivity::class.java.name }
        val check = Robolectric.buildActivity(AppSecurityActivity::class.java, listed.intent).setup().get()
        // The check is laid out before its list rows are read.
        com.zenrifen.layOut(check)
        val done = check.requireViewById<View>(R.id.btnDone)
        // While the only listed app is unticked, Done stays disabled and tapping it does not
        // finish the screen.
        assertFalse(done.isEnabled)
        tap(done)
        assertFalse(check.isFinishing)
        tap(check.requireViewById<RecyclerView>(R.id.rvList).getChildAt(0).requireViewById(R.id.checkbox))
        assertTrue(done.isEnabled)
        // Completing registration with PIN 135790 saves the ticked app to the whitelist. The value
        // is compared with true because appWhiteList is nullable, so a null list fails the check.
        registered("135790")
        assertEquals(true, prefs.appWhiteList?.contains("com.teamviewer.quicksupport.market"))
        // A token the registration did not hand over stays refused.
        assertEquals("CCOTP00004", koin<SecurityCustomerUpdateUseCase>().await(SecurityCustomerUpdateRequest(true, "1", "not-a-token", "REGISTER")).retMsgCode())
    }

    @Test
    fun onb06AnIdInUseOnAnotherDeviceOrASimOfAnotherNumberIsStopped() {
        BankServer.bank().simMobile = "0899999999"
        val page = citizenPage(idCheck(agreedTerms()))
        page.binding!!.etCitizen.setText(DEMO_CITIZEN_ID)
        tap(page.binding!!.btnNext)
        waitUntil("contact sheet") { page.childFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertTrue(BankServer.bank().otps.isEmpty())

        // With a PIN set and a different device id, the same ID now hits the other-device dialog
        // instead.
        demo.pin = "135790"
        demo.deviceId = "another-phone"
        page.binding!!.etCitizen.setText(DEMO_CITIZEN_ID)
        tap(page.binding!!.btnNext)
        waitUntil("other-device dialog") { page.childFragmentManager.fragments.any { it is CustomDialog } }
    }

    @Test
    fun onb06OnlyA13DigitCitizenIdOrAPlainPassportNumberEnablesNext() {
        // The empty observers keep both enabled flags active so their values can be read after
        // each input change.
        val model = koin<OnboardViewModel>()
        model.citizenIdValidateEnabled.observeForever { }
        model.passportValidateEnabled.observeForever { }
        // Twelve digits keep Next off. Thirteen digits pass even with spaces around them, so the
        // ID is trimmed before it is checked. For a passport, a hyphen fails and plain letters and
        // digits pass.
        model.citizenId.value = "110170023070"
        assertEquals(false, model.citizenIdValidateEnabled.value)
        model.citizenId.value = " 1101700230708 "
        assertEquals(true, model.citizenIdValidateEnabled.value)
        model.passportNumber.value = "AB-1234567"
        assertEquals(false, model.passportValidateEnabled.value)
        model.passportNumber.value = "AB1234567"
        assertEquals(true, model.passportValidateEnabled.value)
    }

    @Test
    fun onb07AWrongOtpAsksAgainAndTheThirdLocksItAndGoesBackToTheStart() {
        val screen = registrationOtp(citizenPage(idCheck(agreedTerms())))
        val code = BankServer.otp(screen.intent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!.otpRefNo)
        val wrong = if (code == "000000") "111111" else "000000"
        // Passes 0 and 1 close the retry sheet and wait for it to go. The third pass leaves its
        // sheet open for the lockout check.
        repeat(3) {
            screen.binding.etOTPPin.setText(wrong)
            val sheet = waitForSheet(screen)
            if (it < 2) {
                tap(sheet.requireView().requireViewById(R.id.btnPositive))
                waitUntil("sheet closed") { screen.supportFragmentManager.fragments.none { it is ErrorBottomSheet } }
            }
        }
        // After the third wrong code the newest sheet carries the lockout subtitle, and its button
        // returns to the splash screen.
        val locked = waitForSheet(screen)
        assertEquals(screen.getString(R.string.OTP_ERR_005), locked.subTitle)
        tap(locked.requireView().requireViewById(R.id.btnPositive))
        startedIntent(SplashActivity::class.java)
    }

    /**
     * Returns the last error sheet in the fragment list, so the newest one is read even if an
     * earlier sheet is still listed.
     */
    private fun waitForSheet(screen: OtpVerifyActivity): ErrorBottomSheet {
        waitUntil("error sheet") { screen.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        return screen.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().last()
    }
}
