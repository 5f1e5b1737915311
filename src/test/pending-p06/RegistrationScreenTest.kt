package com.zenrifen.onboard

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.network.HeaderInterceptor
import app.store.AppPreferences
import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.config.HttpConfigurable
import com.zenrifen.networks.di.networksModule
import com.zenrifen.onboard.di.OnboardModule
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.login.OnboardActivity
import com.zenrifen.onboard.ui.login.OnboardCitizenFragment
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import com.zenrifen.prefrence.KtcSharedPreferences
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.bank.BankServer
import java.time.Duration

/**
 * ONB-06: the registration's identity check. OnboardActivity's citizen page sends the typed id to
 * the bank server, and a customer whose SIM matches is taken to the OTP screen with the bank's OTP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBank() {
        BankServer.start()
        // Granted at install, as the manifest asks for it; BaseActivity hides overlay windows.
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val prefs = KtcSharedPreferences(app.getSharedPreferences("onboard-test", Context.MODE_PRIVATE))
            .apply { setDeviceId("device-under-test") }
        val http = object : HttpConfigurable {
            override fun chuckEnable() = false
            override val okhttpInterceptors: List<Interceptor> = listOf(HeaderInterceptor(prefs))
            override val certificatePinner: CertificatePinner? = null
            override val connectionSpecs = arrayListOf(ConnectionSpec.CLEARTEXT)
        }
        startKoin {
            androidContext(app)
            modules(networksModule, module {
                single<AppPreferences> { prefs }
                single { EncryptionHelper(prefs) }
                single<SecurityDetector> { AppSecurityDetectionManger() }
                single<HttpConfigurable> { http }
                single<HttpConfigurable>(named("SSL_SKIP")) { http }
                single(named("BASE_URL")) { BankServer.baseUrl() }
                single(named("BASE_HTTP_URL")) { BankServer.baseUrl() }
            })
        }
        // OnboardModule loads its modules only once per process; each test starts a fresh Koin.
        val onboardModule = OnboardModule::class.java.getDeclaredField("onboardModule")
            .apply { isAccessible = true }.get(OnboardModule) as Module
        loadKoinModules(listOf(onboardModule, apilayerModule))
    }

    @After
    fun stopBank() {
        stopKoin()
        BankServer.stop()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun aCustomerWhoseSimMatchesIsSentTheRegistrationOtp() {
        val screen = Robolectric.buildActivity(OnboardActivity::class.java,
            Intent(app, OnboardActivity::class.java).putExtra("EXTRA_TC_AGREEMENT_ID", "TC-3")).setup().get()
        idleUntil("citizen page") { screen.supportFragmentManager.fragments.any { it is OnboardCitizenFragment && it.view != null } }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<OnboardCitizenFragment>().single()
        page.binding!!.etCitizen.setText("1101700230708")
        assertTrue(page.binding!!.btnNext.isEnabled)
        tap(page.binding!!.btnNext)
        var started: Intent? = null
        idleUntil("OTP screen") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(OtpVerifyActivity::class.java.name, started!!.component?.className)
        val sent = started!!.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        assertEquals("1101700230708", sent.citizenId)
        assertEquals("REGISTER", BankServer.bank().otps[sent.otpRefNo]!!.purpose)
        assertEquals("TC-3", started!!.getStringExtra("EXTRA_TC_AGREEMENT_ID"))
    }
}
