/*
 * Runs BaseActivity's session timeout, debugging check and Wi-Fi check on
 * TermsAndConditionActivity under Robolectric, and also tests the core bottom sheets. Each test
 * opens the terms screen with its extras and drives the main looper, either by idling or by moving
 * the virtual clock forward. It taps views with synthetic touch events and finds the error sheet
 * by its fragment tag. Where a sheet routes elsewhere, the intent recorded by the shadow
 * application shows which screen was started. `setUp` and `tearDown` wrap every test so that each
 * one starts from the same state.
 */
package com.zenrifen.core

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ErrorBottomSheetBinding
import app.model.slider.ListItem
import app.selectcard.SelectCardBottomSheetModel
import com.zenrifen.FeatureModules
import com.zenrifen.app.R
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.core.ui.select.SelectCardBottomSheetFragment
import com.zenrifen.core.ui.select.adapter.SelectCardBottomSheetAdapter
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.endApp
import com.zenrifen.onboard.ui.splash.SplashActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.device.AndroidKeyStoreStandIn

/**
 * COR-01, COR-02, COR-03, COR-05: the base screen's jobs on the terms viewer, a BaseActivity that
 * screens open with extras, in the app's own Koin graph as KTCApplication starts it; where the
 * screen routes, the screen it starts is checked.
 */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * The application instance that Robolectric created for the test run.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    companion object {
        // JUnit calls @BeforeClass methods statically, so the companion function needs @JvmStatic.
        // It runs once, before any test in the class.
        @JvmStatic
        @BeforeClass
        fun installDeviceParts() {
            // The phone's key store, under the app's encrypted preferences; the host installs it before the app starts.
            AndroidKeyStoreStandIn.install()
        }
    }

    /**
     * Runs before every test, before any activity is built. The grant is recorded on the shadow
     * application, so the terms screen opened later sees the permission as granted.
     */
    @Before
    fun setUp() {
        // A normal permission that the manifest asks for: a device grants it at install.
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        FeatureModules.rearm()
        com.zenrifen.watchCrashes()
    }

    @After
    fun tearDown() {
        endApp()
    }

    /**
     * Runs every main-looper task due at the current virtual time, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A press at (1, 1) and a release 50 ms later at the same point. The view must already have a
     * size for that point to fall inside it, which is why the recycler lists are laid out first.
     */
    private fun View.tap() {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Measures and lays out at exactly 480×800. Without a layout, a RecyclerView binds no view
     * holders, so `findViewHolderForAdapterPosition` returns null and the cast below fails.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    /**
     * `setup()` takes the activity through create, start and resume. The checkbox text is passed
     * empty.
     */
    private fun openTerms() = Robolectric.buildActivity(
        TermsAndConditionActivity::class.java,
        Intent(app, TermsAndConditionActivity::class.java)
            .putExtra("EXTRA_TITLE", "Terms of use")
            .putExtra("EXTRA_ACCEPT_TEXT", "Accept")
            .putExtra("EXTRA_CONTENT", "<p>Be nice.</p>")
            .putExtra("EXTRA_CHECKBOX_TEXT", "")
    ).setup()

    /**
     * The error sheet is looked up by the tag it is shown under. The cast fails if no sheet is
     * showing, and `binding!!` needs the sheet's view to have been created.
     */
    private fun FragmentActivity.sheet(): ErrorBottomSheetBinding =
        (supportFragmentManager.findFragmentByTag("ErrorBottomSheetFragment.kt") as ErrorBottomSheet).binding!!

    /**
     * After 4 virtual minutes no sheet is shown, and after the 5th minute it is. The timeout
     * therefore falls after more than 4 and at most 5 idle minutes, and it also flips
     * `isSafeContinue` to false.
     */
    @Test
    fun fiveIdleMinutesEndTheSessionAndItsSheetGoesBackToSplash() {
        val terms = openTerms().get()
        idle()
        assertTrue(terms.isSafeContinue())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertNull(terms.supportFragmentManager.findFragmentByTag("ErrorBottomSheetFragment.kt"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val sheet = terms.sheet()
        assertEquals(app.getString(R.string.POP_024), sheet.tvTitle.text.toString())
        assertFalse(terms.isSafeContinue())
        sheet.btnPositive.tap()
        idle()
        // `nextStartedActivity` removes the intent it returns, so a later call sees the next
        // started screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun anExpiredSessionsSheetIsNotStackedWhenTheAppComesBack() {
        val controller = openTerms()
        val terms = controller.get()
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(app.getString(R.string.POP_024), terms.sheet().tvTitle.text.toString())
        // A full pause, stop, restart, start and resume cycle replays coming back to the
        // foreground. Exactly one fragment with the sheet's tag must remain afterwards.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(1, terms.supportFragmentManager.fragments.count { it.tag == "ErrorBottomSheetFragment.kt" })
    }

    @Test
    fun debuggingTurnedOnIsDetectedOnResumeAndItsSheetLogsOut() {
        // Set before the activity is built, so the check on its first resume already sees the
        // setting as 1.
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val terms = openTerms().get()
        idle()
        assertFalse(terms.isSafeContinue())
        val sheet = terms.sheet()
        assertEquals(app.getString(R.string.detect_log_out_th), sheet.btnPositive.text.toString())
        sheet.btnPositive.tap()
        idle()
        assertTrue(terms.isFinishing)
    }

    @Test
    fun sheetsReportTheTappedButtonAndThePickedItemOrCard() {
        val host = openTerms().get()
        var answer = ""
        val error = ErrorBottomSheet(
            title = "Card blocked", positiveText = "OK", negativeText = "Later",
            positiveListener = { answer += "positive" }, negativeListener = { answer += "negative" }
        )
        error.show(host.supportFragmentManager, "error")
        idle()
        assertEquals("Card blocked", error.binding!!.tvTitle.text.toString())
        error.binding!!.btnPositive.tap()
        idle()
        assertEquals("positive", answer)
        assertFalse(error.isAdded)

        // TH starts selected. Tapping row 1 should hand EN to the callback and move the selection
        // flag, which gives false then true.
        val items = listOf(ListItem(null, "TH", "Thai", selected = true), ListItem(null, "EN", "English"))
        var picked: ListItem? = null
        val selector = CommonSelectorBottomSheetFragment("Language", items) { picked = it }
        selector.show(host.supportFragmentManager, "selector")
        idle()
        val list = selector.binding!!.recyclerView.apply { layOut() }
        (list.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder).itemView.tap()
        idle()
        assertEquals("EN", picked?.id)
        // The list passed in is updated in place, so the caller's `items` show the new selection.
        assertEquals(listOf(false, true), items.map { it.selected })
        assertFalse(selector.isAdded)

        val cards = arrayListOf(SelectCardBottomSheetModel(cardName = "Classic"), SelectCardBottomSheetModel(cardName = "Platinum"))
        var card: SelectCardBottomSheetModel? = null
        val cardSheet = SelectCardBottomSheetFragment("Pay with", cards) { card = it }
        cardSheet.show(host.supportFragmentManager, "cards")
        idle()
        val rows = cardSheet.binding!!.rvSelectCardList.apply { layOut() }
        (rows.findViewHolderForAdapterPosition(1) as SelectCardBottomSheetAdapter.CardViewHolder).binding.container.tap()
        idle()
        assertEquals("Platinum", card?.cardName)
        assertFalse(cardSheet.isAdded)
    }

    @Test
    fun wifiBroadcastBlocksTheFlowWithOneSheetThatReturnsToTheDashboard() {
        val host = openTerms().get()
        // Registered on the host for the connectivity broadcast, with `returnToDashboard` set so
        // the sheet's positive button leads to the dashboard.
        val receiver = WifiConnectedReceiver(host).apply { returnToDashboard = true }
        host.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Mobile data: nothing happens.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertNull(receiver.dialog)
        // Marks the active network as Wi-Fi. The first broadcast was sent before this and showed
        // nothing.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(
            cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        val sheet = receiver.dialog!!
        assertEquals(app.getString(R.string.CDAL_001), sheet.binding!!.tvTitle.text.toString())
        // A repeated broadcast must reuse the sheet already shown, which the identity check
        // confirms, instead of stacking a second one.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(sheet === receiver.dialog)
        sheet.binding!!.btnPositive.tap()
        idle()
        assertEquals(NewDashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(host.isFinishing)
    }
}
