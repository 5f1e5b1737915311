package com.zenrifen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.device.AndroidKeyStoreStandIn

/**
 * LCH-01: the app starts as the manifest declares it (KTCApplication, then the launcher SplashActivity)
 * against the bank-server replacement; a device with no stored login is sent on to the entry screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAppAtBankServer() {
            // Read by AppModuleKt when KTCApplication starts Koin, so it is set before the app is made.
            System.setProperty("zenrifen.baseUrl", BankServer.start())
            AndroidKeyStoreStandIn.install()
            FeatureModules.rearm()
            com.zenrifen.watchCrashes()
        }
    }

    @After
    fun tearDown() {
        endApp()
    }

    private fun nextStarted(splash: SplashActivity): Intent? {
        // Counted in real sleeps: Robolectric's clock moves with idleFor, and the server answers in real time.
        var rounds = 0
        var next: Intent? = null
        var answered = false
        while (next == null && rounds++ < 1500) {
            val asked = shadowOf(splash).lastRequestedPermission
            if (asked != null && !answered) {
                // The user declines the location prompt; the splash goes on without a location.
                answered = true
                splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // The location prompt is started as an activity too; only the app's own next screen counts.
            next = shadowOf(splash).nextStartedActivity?.takeIf { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            Thread.sleep(20)
        }
        return next
    }

    @Test
    fun `a new device goes from the splash screen to the entry screen`() {
        // Android grants this install-time permission that the manifest asks for; Robolectric does not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextStarted(splash)
        assertEquals(EntryActivity::class.java.name, next?.component?.className)
    }
}
