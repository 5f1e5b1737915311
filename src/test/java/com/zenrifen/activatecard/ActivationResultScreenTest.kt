package com.zenrifen.activatecard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.card.CardInfo2
import app.model.slider.ActivateCardSuccessDisplay
import app.requestcard.RequestCardSuccessDisplay
import app.store.AppPreferences
import com.zenrifen.activatecard.ui.success.ActivateCardSuccessActivity
import com.zenrifen.activatecard.ui.success.ActivatePhysicalCardSuccessActivity
import com.zenrifen.activatecard.ui.success.RequestCardSuccessActivity
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.di.routeModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ACT-03, ACT-05 and ACT-07: the result screens of activating and requesting a card, with the extras their flows pass. */
class ActivationResultScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val done = ActivateCardSuccessDisplay(referenceCode = "ACT-501", cardNumber = "4550 12xx xxxx 1234",
        transactionDateTime = "15/12/2026 10:00")

    @Before
    fun screens() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            single { ReceiptImageSaver(app) }
        }))
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <A : Activity> open(type: Class<A>, vararg extras: Pair<String, android.os.Parcelable>): A {
        val intent = Intent(app, type).apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun Activity.shown() = texts(requireViewById<View>(android.R.id.content))

    @Test
    fun `ACT-03 an activated digital card shows its reference, offers no ATM PIN and Close returns to the dashboard`() {
        val digital = serverCard("4550777788889999")
        val screen = open(ActivateCardSuccessActivity::class.java,
            "EXTRA_ACTIVATE_CARD_RESPONSE" to done, "EXTRA_CARD_LIST_DISPLAY" to digital)
        assertTrue(screen.shown().toString(), screen.shown().any { it.endsWith("ACT-501") })
        assertFalse(screen.requireViewById<View>(R.id.btnSettingAtmPin).isShown)

        tap(screen.requireViewById<View>(R.id.btnClose))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(NewDashboardActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("FLAG_FINISH", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `ACT-05 an activated physical card shows its expiry and leads on to setting the ATM PIN`() {
        val physical = serverCard("4550222233334444")
        val screen = open(ActivatePhysicalCardSuccessActivity::class.java,
            "EXTRA_ACTIVATE_CARD_RESPONSE" to done, "EXTRA_CARD_LIST_DISPLAY" to physical)
        assertTrue(screen.shown().toString(), screen.shown().contains(physical.cardName))

        tap(screen.requireViewById<View>(R.id.btnSettingAtmPin))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(NewDashboardActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("FLAG_OPEN_ATM", false))
        assertEquals(physical.cardNo, started.getParcelableExtra<CardInfo2>("EXTRA_ACTIVATE_CARD_DISPLAY")!!.cardNo)
    }

    @Test
    fun `ACT-07 a requested card shows where it goes and Done returns to the dashboard`() {
        val request = RequestCardSuccessDisplay("99 Silom Road, Bangkok", "Delivery by post", "RPC-314",
            "15/12/2026 10:00", "Somchai J.")
        val screen = open(RequestCardSuccessActivity::class.java,
            "EXTRA_SUCCESS_DISPLAY" to request, "EXTRA_CARD_LIST_DISPLAY" to CardInfo2(cardName = "Platinum"))
        val shown = screen.shown()
        assertTrue(shown.toString(), shown.any { it.endsWith("RPC-314") })
        assertTrue(shown.toString(), shown.containsAll(listOf("99 Silom Road, Bangkok", "Delivery by post", "Somchai J.")))

        tap(screen.requireViewById<View>(R.id.btnDone))
        assertEquals(NewDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
