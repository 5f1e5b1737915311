package com.zenrifen.qrpay

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.navigation2.HelpIntentFactory
import app.store.CardTypeStore
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity
import com.zenrifen.qrpay.ui.scanner.OnboardQrPayScanActivity
import com.zenrifen.qrpay.ui.scanner.QRCodePayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** QRP-01 and QRP-05: the QR-pay entry the toolbar opens, its scan / my-QR tabs, and the code a shop reads. */
class QrPayEntryScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpApp() {
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.CAMERA)
        // What the dashboard keeps of the card list once it has loaded.
        get<CardTypeStore>().setCardTypeList(get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()!!)
        bed.prefs.isLoginByPin = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openScanner(): OnboardQrPayScanActivity {
        val entry = Robolectric.buildActivity(OnboardQrPayActivity::class.java, get<HelpIntentFactory>().buildHelpIntent(app)).setup().get()
        val scan = shadowOf(entry).nextStartedActivity
        assertEquals(OnboardQrPayScanActivity::class.java.name, scan.component!!.className)
        return Robolectric.buildActivity(OnboardQrPayScanActivity::class.java, scan).setup().get().also { idle() }
    }

    @Test
    fun `QRP-01 the toolbar's QR entry opens the scanner with the scan and my-QR tabs`() {
        val scanner = openScanner()
        val tabs = scanner.requireViewById<TabLayout>(R.id.tabQrPayType)
        assertEquals(listOf("Scan QR", "My QR"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, scanner.requireViewById<ViewPager>(R.id.viewpager).visibility)
        // Only the cards that may pay by QR are handed on.
        assertEquals(get<CardTypeStore>().getAllCardTypeList().flattenAllItems()
            .filter { it.isQrPayEnabled == true }.map { it.cardNo }, scanner.cardList!!.map { it.cardNo })
    }

    @Test
    fun `QRP-05 the my-QR tab shows a code the server issued for the UnionPay card`() {
        val scanner = openScanner()
        scanner.requireViewById<TabLayout>(R.id.tabQrPayType).getTabAt(1)!!.select()
        val deadline = System.currentTimeMillis() + 10_000
        val myQr = scanner.supportFragmentManager.fragments.filterIsInstance<QRCodePayFragment>().single()
        while (myQr.binding.iconFifth.drawable == null && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(5)
        }
        assertNotNull(myQr.binding.iconFifth.drawable)
        assertEquals(View.VISIBLE, myQr.binding.rowSecond.visibility)
        // The customer's UnionPay card, as the server lists it, is the one whose code is shown.
        val unionPay = scanner.cardList!!.first { it.cardBrand == "unionpay" }
        assertEquals(unionPay.cardName, myQr.binding.infoBlock.titleText.text.toString())
        assertEquals("Show this code to the cashier", myQr.binding.valueText.text.toString())
        assertEquals(unionPay.cardId, myQr.cardId)
    }
}
