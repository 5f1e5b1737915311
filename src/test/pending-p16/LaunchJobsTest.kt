package com.zenrifen

import android.content.Intent
import android.os.Looper
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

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
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun nextStarted(splash: SplashActivity): Intent? {
        val deadline = System.currentTimeMillis() + 15_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
            Thread.sleep(10)
        }
        return next
    }

    @Test
    fun `a new device goes from the splash screen to the entry screen`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextStarted(splash)
        assertEquals(EntryActivity::class.java.name, next?.component?.className)
    }
}
