package com.zenrifen.onboard

import com.zenrifen.typeOnPinPad
import com.zenrifen.FeatureModules
import com.zenrifen.endApp
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.navigation2.CardIntentBuilder
import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.login.ui.security.AppSecurityActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.login.ui.setup.SetupPinActivity
import com.zenrifen.onboard.ui.chooseloginmethod.ChooseLoginMethodCheckActivity
import com.zenrifen.onboard.ui.email.EmailConfirmActivity
import com.zenrifen.onboard.ui.login.OnboardActivity
import com.zenrifen.onboard.ui.login.OnboardCitizenFragment
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.ui.terms.RegistrationTermsActivity
import com.zenrifen.startedForResult
import app.store.AppPreferences
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.custlogin.LoginPinRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase
import com.zenrifen.onboard.di.OnboardModule
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.bank.Bank
import stubs.bank.BankServer
import stubs.device.AndroidKeyStoreStandIn
import java.time.Duration

/**
 * Test bed of the onboarding screens: the manifest's application, KTCApplication, starts its own Koin
 * graph, its BASE_URL aimed at a fresh bank server on loopback (the system property zenrifen.baseUrl, as
 * the start command sets it); the screens load their features' modules as they open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
abstract class OnboardScreenTest {
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected lateinit var prefs: AppPreferences

    @Before
    fun startAppAndBank() {
        // Read by AppModuleKt's BASE_URL single, which the app resolves at its first request.
        System.setProperty("zenrifen.baseUrl", BankServer.start())
        // Granted at install, as the manifest asks for it; BaseActivity hides overlay windows.
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        prefs = GlobalContext.get().get()
        FeatureModules.rearm()
        com.zenrifen.watchCrashes()
        // The onboarding modules (with the API layer), as the app's first screen, the splash, loads them at launch.
        OnboardModule.load()
    }

    @After
    fun stopAppAndBank() {
        endApp()
        BankServer.stop()
        System.clearProperty("zenrifen.baseUrl")
    }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /** Runs the main looper until the condition holds, as the screens' server calls answer. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        var met = false
        com.zenrifen.waitFor { met = condition(); met }
        if (!met) throw AssertionError("timed out waiting: $what")
    }

    private var lastTap = 0L

    /**
     * A finger press and release on the view, as its touch listener expects, a second after the
     * last one (the listeners drop taps that follow within 800 ms by the wall clock, which the
     * looper's clock does not move).
     */
    protected fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(maxOf(0L, lastTap + 1000 - System.currentTimeMillis()))
        lastTap = System.currentTimeMillis()
        com.zenrifen.tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    protected fun waitForStarted(what: String): Intent {
        var started: Intent? = null
        waitUntil(what) { started = nextStarted(); started != null }
        return started!!
    }

    protected val demo: Bank.Customer get() = BankServer.bank().byCitizen(DEMO_CITIZEN_ID)

    /** Registers the demo customer's app on this device and logs in with the app's PIN use case. */
    protected fun logIn(): Bank.Customer {
        demo.pin = "246810"
        demo.deviceId = prefs.deviceId
        val answer = GlobalContext.get().get<LoginPinUseCase>()
            .await(LoginPinRequest("246810", "", "GOOGLE", prefs.deviceId!!, location = null, ip = null, lang = "EN"))
            .success()
        assertEquals("0000", answer.loginStatus)
        prefs.citizenId = DEMO_CITIZEN_ID
        return demo
    }

    /** The launch arguments an OTP screen gets for an OTP the bank issued. */
    protected fun launchArgs(otp: Bank.Otp) =
        CitizenAndPassportRegisterDisplay("0000", otp.customer.citizenId, otp.customer.passport, otp.ref, otp.customer.mobile, otp.systemRef)

    /** The screen of [type] opened from the intent the app started for it next (screens of other types started before it are passed over). */
    protected fun <T : Activity> opened(type: Class<T>): T = Robolectric.buildActivity(type, startedIntent(type)).setup().get()

    /** The intent the app started next for a screen of [type], waited for. */
    protected fun startedIntent(type: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitUntil("${type.simpleName} started") {
            intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == type.name } ?: intent
            intent != null
        }
        return intent!!
    }

    /** The registration terms as a new device reaches them: the entry screen as the splash opens it, Start touched. */
    protected fun registrationTerms(): RegistrationTermsActivity {
        // The push token the messaging service handed the app at install (there is no Firebase project here to ask for one).
        prefs.notifyToken = "fcm-token"
        val entry = launch(EntryActivity::class.java, koin<CardIntentBuilder>().navigateToOnBoard())
        val start = entry.requireViewById<View>(R.id.btStart)
        waitUntil("start button") { start.isShown }
        tap(start)
        return opened(RegistrationTermsActivity::class.java)
    }

    /** The registration terms, loaded and their box touched. */
    protected fun agreedTerms(): RegistrationTermsActivity = registrationTerms().also { terms ->
        waitUntil("terms loaded") { terms.agreeCheckBox.isEnabled }
        tap(terms.agreeCheckBox)
    }

    /** Accept touched on the agreed terms; the app-security check it asks for hands its result back; the ID check opens. */
    protected fun idCheck(terms: RegistrationTermsActivity): OnboardActivity {
        tap(terms.binding.btAccept)
        val asked = startedForResult(terms) { it.requestCode == 1201 }
        val security = Robolectric.buildActivity(OnboardAppSecurityActivity::class.java, asked.intent).setup().get()
        // A risky app on the phone: the check lists it, and Select all and Confirm allow it (LGN-04).
        generateSequence { shadowOf(security).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == AppSecurityActivity::class.java.name }?.let { listed ->
            val screen = Robolectric.buildActivity(AppSecurityActivity::class.java, listed.intent).setup().get()
            com.zenrifen.layOut(screen)
            tap(screen.requireViewById<RecyclerView>(R.id.rvList).getChildAt(0).requireViewById(R.id.checkbox))
            tap(screen.requireViewById(R.id.btnDone))
            shadowOf(security).receiveResult(listed.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        waitUntil("app security checked") { security.isFinishing }
        shadowOf(terms).receiveResult(asked.intent, shadowOf(security).resultCode, shadowOf(security).resultIntent)
        return opened(OnboardActivity::class.java)
    }

    protected fun citizenPage(idCheck: OnboardActivity): OnboardCitizenFragment {
        waitUntil("citizen page") { idCheck.supportFragmentManager.fragments.any { it is OnboardCitizenFragment && it.view != null } }
        return idCheck.supportFragmentManager.fragments.filterIsInstance<OnboardCitizenFragment>().single()
    }

    /** The customer's citizen id (the demo customer's unless given) typed and Next touched; the OTP screen it opens. */
    protected fun registrationOtp(page: OnboardCitizenFragment, citizenId: String = DEMO_CITIZEN_ID): OtpVerifyActivity {
        page.binding!!.etCitizen.setText(citizenId)
        tap(page.binding!!.btnNext)
        return opened(OtpVerifyActivity::class.java)
    }

    /** The OTP typed, the PIN set-up it asks for typed twice and its result handed back; the e-mail step it opens. */
    protected fun <T : Activity> emailStep(otp: OtpVerifyActivity, code: String, pin: String, type: Class<T>): T {
        otp.binding.etOTPPin.setText(code)
        val asked = startedForResult(otp) { it.requestCode == 1002 }
        val setUp = Robolectric.buildActivity(SetupPinActivity::class.java, asked.intent).setup().get()
        typeOnPinPad(setUp, pin)
        typeOnPinPad(setUp, pin)
        waitUntil("PIN set") { setUp.isFinishing }
        shadowOf(otp).receiveResult(asked.intent, shadowOf(setUp).resultCode, shadowOf(setUp).resultIntent)
        return opened(type)
    }

    /** A new device registered from the entry screen with PIN [pin], the e-mail on file confirmed; the router the e-mail step opens. */
    protected fun registered(pin: String): ChooseLoginMethodCheckActivity {
        val otp = registrationOtp(citizenPage(idCheck(agreedTerms())))
        val confirm = emailStep(otp, BankServer.otp(otp.intent.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!.otpRefNo), pin, EmailConfirmActivity::class.java)
        tap(confirm.binding.btnNext)
        // An e-mail with an expiry date gives a notice first, whose button goes on.
        waitUntil("registered") { confirm.supportFragmentManager.fragments.any { it is CustomDialog } || shadowOf(confirm).peekNextStartedActivity() != null }
        confirm.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().singleOrNull()?.let { tap(it.requireView().requireViewById(R.id.btnPositive)) }
        return opened(ChooseLoginMethodCheckActivity::class.java)
    }

    companion object {
        const val DEMO_CITIZEN_ID = "1101700230708"

        @JvmStatic
        @BeforeClass
        fun installDeviceParts() {
            // The phone's key store, under the app's encrypted preferences; the host installs it before the app starts.
            AndroidKeyStoreStandIn.install()
        }
    }
}
