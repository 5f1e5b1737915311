package com.zenrifen.onboard

import android.app.Activity
import android.content.Intent
import app.consent.ConsentTypeDisplay
import app.consent.ConsentTypeListDisplay
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.model.OtpVerifyRegisterDisplay
import com.zenrifen.onboard.ui.chooseloginmethod.ChooseLoginMethodCheckActivity
import com.zenrifen.onboard.ui.email.EmailConfirmActivity
import com.zenrifen.onboard.ui.email.EmailEnterActivity
import com.zenrifen.onboard.ui.login.OnboardActivity
import com.zenrifen.onboard.ui.login.OnboardCitizenFragment
import com.zenrifen.onboard.ui.login.OnboardViewModel
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import com.zenrifen.onboard.ui.terms.F1TermsAndConditionActivity
import com.zenrifen.onboard.ui.terms.RegistrationTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** ONB-05, ONB-06, ONB-07, ONB-17 and ONB-22: registering the app, from the terms to the router. */
class RegistrationJobsTest : OnboardScreenTest() {

    @Test
    fun onb05TermsFromTheBankMustBeAgreedToBeforeTheIdCheckOpens() {
        val screen = launch(RegistrationTermsActivity::class.java)
        waitUntil("terms loaded") { screen.agreeCheckBox.isEnabled }
        assertFalse(screen.binding.btAccept.isEnabled)
        screen.agreeCheckBox.isChecked = true
        assertTrue(screen.binding.btAccept.isEnabled)
        tap(screen.binding.btAccept)
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1201, login.requestCode)
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null)
        val idCheck = nextStarted()!!
        assertEquals(OnboardActivity::class.java.name, idCheck.component?.className)
        assertEquals("TC-3", idCheck.getStringExtra("EXTRA_TC_AGREEMENT_ID"))
    }

    @Test
    fun onb06ACustomerWhoseSimMatchesGetsARegistrationOtp() {
        val page = citizenPage()
        page.binding!!.etCitizen.setText(DEMO_CITIZEN_ID)
        assertTrue(page.binding!!.btnNext.isEnabled)
        tap(page.binding!!.btnNext)
        val otpScreen = waitForStarted("OTP screen")
        assertEquals(OtpVerifyActivity::class.java.name, otpScreen.component?.className)
        val sent = otpScreen.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        assertEquals(DEMO_CITIZEN_ID, sent.citizenId)
        assertEquals("REGISTER", BankServer.bank().otps[sent.otpRefNo]!!.purpose)
    }

    @Test
    fun onb06AnIdInUseOnAnotherDeviceOrASimOfAnotherNumberIsStopped() {
        BankServer.bank().simMobile = "0899999999"
        val page = citizenPage()
        page.binding!!.etCitizen.setText(DEMO_CITIZEN_ID)
        tap(page.binding!!.btnNext)
        waitUntil("contact sheet") { page.childFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertTrue(BankServer.bank().otps.isEmpty())

        demo.pin = "135790"
        demo.deviceId = "another-phone"
        page.binding!!.etCitizen.setText(DEMO_CITIZEN_ID)
        tap(page.binding!!.btnNext)
        waitUntil("other-device dialog") { page.childFragmentManager.fragments.any { it is CustomDialog } }
    }

    @Test
    fun onb06OnlyA13DigitCitizenIdOrAPlainPassportNumberEnablesNext() {
        val model = koin<OnboardViewModel>()
        model.citizenIdValidateEnabled.observeForever { }
        model.passportValidateEnabled.observeForever { }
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
    fun onb07TheRightOtpLeadsToThePinAndThenToTheEmailStep() {
        val otp = BankServer.bank().issueOtp(demo, "REGISTER")
        val screen = otpScreen(otp)
        screen.binding.etOTPPin.setText(otp.code)
        waitUntil("PIN set-up opened") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pinSetUp = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1002, pinSetUp.requestCode)
        shadowOf(screen).receiveResult(pinSetUp.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_SETUP_NEW_PIN_VALUE", "135790"))
        val email = nextStarted()!!
        assertEquals(EmailConfirmActivity::class.java.name, email.component?.className)
        assertEquals("135790", email.getStringExtra("EXTRA_SETUP_NEW_PIN_VALUE"))
        assertTrue(email.getParcelableExtra<OtpVerifyRegisterDisplay>("EXTRA_OTP_VERIFY_RIGISTER")!!.regAuthToken!!.isNotEmpty())
    }

    @Test
    fun onb07AWrongOtpAsksAgainAndTheThirdLocksItAndGoesBackToTheStart() {
        val otp = BankServer.bank().issueOtp(demo, "REGISTER")
        val wrong = if (otp.code == "000000") "111111" else "000000"
        val screen = otpScreen(otp)
        screen.binding.etOTPPin.setText(wrong)
        val retry = waitForSheet(screen)
        assertEquals(screen.getString(R.string.OTP_ERR_001), retry.title)
        retry.positiveListener!!.invoke()
        assertEquals("", screen.binding.etOTPPin.text.toString())
        repeat(2) {
            screen.supportFragmentManager.beginTransaction().remove(waitForSheet(screen)).commitNow()
            screen.binding.etOTPPin.setText(wrong)
        }
        val locked = waitForSheet(screen)
        assertEquals(screen.getString(R.string.OTP_ERR_005), locked.subTitle)
        locked.positiveListener!!.invoke()
        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component?.className)
    }

    @Test
    fun onb17TheEmailTypedTwiceIsKeptAndTheAppIsRegistered() {
        val otp = BankServer.bank().issueOtp(demo, "REGISTER")
        val verified = koin<OtpVerifyRegisterUseCase>()
            .await(OtpVerifyRegisterRequest(DEMO_CITIZEN_ID, null, otp.ref, otp.code, otp.systemRef)).success()
        val screen = launch(EmailEnterActivity::class.java, Intent()
            .putExtra("EXTRA_OTP_VERIFY_RIGISTER", OtpVerifyRegisterDisplay("0000", verified.regAuthToken, null, DEMO_CITIZEN_ID))
            .putExtra("EXTRA_SETUP_NEW_PIN_VALUE", "135790"))
        screen.binding.etEnterEmail.setText("new.mail@example.com")
        screen.binding.etConfirmEmail.setText("new.mail@example.com")
        tap(screen.binding.btnNext)
        waitUntil("e-mail expiry notice") { screen.supportFragmentManager.fragments.any { it is CustomDialog } }
        assertEquals("135790", demo.pin)
        assertEquals("new.mail@example.com", demo.email)
        screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().single().positiveListener!!.invoke()
        val router = waitForStarted("post-registration router")
        assertEquals(ChooseLoginMethodCheckActivity::class.java.name, router.component?.className)
        val consents = router.getParcelableExtra<ConsentTypeListDisplay>("EXTRA_CONSENT_TYPE")!!.consents!!
        assertEquals(listOf("TC01", "MKT01", "DATA01", "ANN01"), consents.map { it.consentCode })
        assertTrue("TC-3" in demo.signed)
    }

    @Test
    fun onb17NextNeedsTwoEqualValidAddresses() {
        val screen = launch(EmailEnterActivity::class.java)
        val next = screen.binding.btnNext
        screen.binding.etEnterEmail.setText("a@example.com")
        screen.binding.etConfirmEmail.setText("b@example.com")
        assertFalse(next.isEnabled)
        screen.binding.etEnterEmail.setText("not-an-address")
        screen.binding.etConfirmEmail.setText("not-an-address")
        assertFalse(next.isEnabled)
        screen.binding.etConfirmEmail.setText("a@example.com")
        screen.binding.etEnterEmail.setText("a@example.com")
        assertTrue(next.isEnabled)
    }

    @Test
    fun onb22TheRouterOpensTheScreenOfTheFirstPendingConsent() {
        logIn()
        val pending = ConsentTypeListDisplay(listOf(
            ConsentTypeDisplay("TC01", "T&C", null),
            ConsentTypeDisplay("MKT01", "CONSENT", null)))
        val screen = launch(ChooseLoginMethodCheckActivity::class.java, Intent().putExtra("EXTRA_CONSENT_TYPE", pending))
        var next = shadowOf(screen).nextStartedActivityForResult
        if (next.requestCode == 1501) {
            // The login-method set-up opened first; the route follows its OK.
            shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, null)
            next = shadowOf(screen).nextStartedActivityForResult
        }
        assertEquals(F1TermsAndConditionActivity::class.java.name, next.intent.component?.className)
        assertTrue(next.intent.getBooleanExtra("EXTRA_IS_REGISTER_FLOW", false))
        assertTrue(screen.isFinishing)
    }

    private fun citizenPage(): OnboardCitizenFragment {
        val screen = launch(OnboardActivity::class.java, Intent().putExtra("EXTRA_TC_AGREEMENT_ID", "TC-3"))
        waitUntil("citizen page") { screen.supportFragmentManager.fragments.any { it is OnboardCitizenFragment && it.view != null } }
        return screen.supportFragmentManager.fragments.filterIsInstance<OnboardCitizenFragment>().single()
    }

    private fun otpScreen(otp: stubs.bank.Bank.Otp): OtpVerifyActivity =
        launch(OtpVerifyActivity::class.java,
            OtpVerifyActivity.IntentFactory.createIntent(app, "TC-3", launchArgs(otp), false, null, true))

    private fun waitForSheet(screen: OtpVerifyActivity): ErrorBottomSheet {
        waitUntil("error sheet") { screen.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        return screen.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().last()
    }
}
