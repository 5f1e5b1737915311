package com.zenrifen.paybill

import com.zenrifen.FeatureModules
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.ConfirmedAmount
import app.card.CardInfo2
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.di.routeModule
import com.zenrifen.paybill.di.PayBillModule
import com.zenrifen.paybill.ui.PayBillDashboardActivity
import com.zenrifen.paybill.ui.account.PayBillAccountActivity
import com.zenrifen.paybill.ui.onboard.OnboardPayBillActivity
import com.zenrifen.paybill.ui.paybill.PayBillActivity
import com.zenrifen.paybill.ui.paybill.confirmation.ConfirmationFragment
import com.zenrifen.paybill.ui.scanpay.ScanAndPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PBL-01 to PBL-03 and PBL-05: paying the card's bill from the partner-bank account or at a counter, screen by screen. */
class PayBillScreenTest : ApiLayerServerTest() {
    private val platinum = "4550123412341234"

    @Before
    fun setUpApp() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        // The feature module loads itself once per process; Koin starts afresh for each test.
        FeatureModules.load(PayBillModule)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun started(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent ?: throw AssertionError("no screen was opened")
    }

    @Test
    fun `PBL-02 the partner-bank channel asks once for the terms and then lists the accounts`() {
        val card = CardInfo2(cardNo = platinum, cardId = "CARD001")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayBillDashboardActivity::class.java)
            .putParcelableArrayListExtra("extra_cards_list", arrayListOf(card))
            .putExtra("extra_selected_card", card)
        val dashboard = Robolectric.buildActivity(PayBillDashboardActivity::class.java, intent).setup().get()
        tap(dashboard.requireViewById(R.id.btnKTB))
        val terms = started(dashboard)
        assertEquals(TermsAndConditionActivity::class.java.name, terms.component!!.className)

        shadowOf(dashboard).receiveResult(terms, Activity.RESULT_OK, Intent().putExtra("EXTRA_TERMS_AND_CONDITION_ACCEPTED", true))
        val accounts = started(dashboard)
        assertEquals(PayBillAccountActivity::class.java.name, accounts.component!!.className)
        assertTrue(customer.signed.contains("PAYBILL-1"))
    }

    @Test
    fun `PBL-03 an account is picked and the full statement balance goes to the confirmation`() {
        val card = CardInfo2(cardNo = platinum, cardId = "CARD001")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayBillAccountActivity::class.java)
            .putParcelableArrayListExtra("extra_cards_list", arrayListOf(card))
            .putExtra("extra_selected_card", card)
        val accounts = Robolectric.buildActivity(PayBillAccountActivity::class.java, intent).setup().get()
        val list = accounts.requireViewById<RecyclerView>(R.id.rvAccount)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        tap(list.getChildAt(0))
        val pay = started(accounts)
        assertEquals(PayBillActivity::class.java.name, pay.component!!.className)

        val payBill = Robolectric.buildActivity(PayBillActivity::class.java, pay).setup().get()
        val next = payBill.requireViewById<View>(R.id.btnNext)
        waitFor { next.isEnabled }
        tap(next)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = payBill.supportFragmentManager.fragments.filterIsInstance<ConfirmationFragment>().single()
        val amount = confirm.requireArguments().getParcelable<ConfirmedAmount>("extra_selected_amount")!!
        assertEquals("full", amount.type)
        assertTrue(amount.amount > 0)
        assertEquals("1234567890", payBill.account.accountNo)
    }

    @Test
    fun `PBL-05 the counter code is drawn for the card's full bill`() {
        val card = CardInfo2(cardNo = platinum, cardId = "CARD001", productId = "VISA_PLATINUM")
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanAndPayActivity::class.java)
            .putParcelableArrayListExtra("extra_cards_list", arrayListOf(card))
            .putExtra("EXTRA_SELECTED_CARD_DISPLAY", card)
        val scan = Robolectric.buildActivity(ScanAndPayActivity::class.java, intent).setup().get()
        val download = scan.requireViewById<View>(R.id.btnDownload)
        waitFor { scan.barCode != null }
        assertEquals(View.VISIBLE, download.visibility)
        // The counter code carries the card number and an amount above zero.
        assertTrue(scan.barCode!!, scan.barCode!!.contains("\r$platinum\r") && !scan.barCode!!.endsWith("\r0"))
    }

    @Test
    fun `PBL-01 a logged-in customer goes on to the bill dashboard with only the cards that may be paid`() {
        bed.prefs.setLoginByPin(true)
        val owing = serverCard(platinum)
        val settled = serverCards().first { it.isPayBillAllowed == false }
        val intent = get<app.navigation2.PayBillNavigator>().buildPaymentIntent(RuntimeEnvironment.getApplication(),
            arrayListOf(owing, settled), owing, false)
        val gate = Robolectric.buildActivity(OnboardPayBillActivity::class.java, intent).setup().get()
        val dashboard = started(gate)
        assertEquals(PayBillDashboardActivity::class.java.name, dashboard.component!!.className)
        assertEquals(listOf(platinum), dashboard.getParcelableArrayListExtra<CardInfo2>("extra_cards_list")!!.map { it.cardNo })
        assertTrue(gate.isFinishing)
    }
}
