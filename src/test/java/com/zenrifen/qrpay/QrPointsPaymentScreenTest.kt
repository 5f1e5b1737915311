package com.zenrifen.qrpay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.navigation2.HelpIntentFactory
import app.store.AppPreferences
import app.store.CardTypeStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.di.routeModule
import com.zenrifen.prefrence.CardSharedPreferences
import com.zenrifen.qrpay.ui.onboard.OnboardQrPayActivity
import com.zenrifen.qrpay.ui.payment.QrPointsAndCreditsActivity
import com.zenrifen.qrpay.ui.payment.QrPointsAndCreditsConfirmActivity
import com.zenrifen.qrpay.ui.receipt.QrPointsAndCreditsReceiptActivity
import com.zenrifen.qrpay.ui.scanner.OnboardQrPayScanActivity
import com.zenrifen.qrpay.ui.scanner.QrPayScanFragment
import model.SlipInformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** QRP-03: a points merchant's code, read by the scanner, is paid with the card's points and its receipt shown. */
class QrPointsPaymentScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun started(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            intent = shadowOf(activity).nextStartedActivity
        }
        return intent ?: throw AssertionError("no screen was opened")
    }

    @Test
    fun `QRP-03 a points merchant's code is paid with the card's points`() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            single<CardTypeStore> { CardSharedPreferences(get()) }
        }))
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.CAMERA)
        get<CardTypeStore>().setCardTypeList(get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()!!)
        bed.prefs.isLoginByPin = true
        val platinum = customer.card("4550123412341234")
        val points = platinum.points

        val entry = Robolectric.buildActivity(OnboardQrPayActivity::class.java, get<HelpIntentFactory>().buildHelpIntent(app)).setup().get()
        val scanner = Robolectric.buildActivity(OnboardQrPayScanActivity::class.java, started(entry)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // What the camera hands the scan tab once it has read the merchant's code.
        val scan = scanner.supportFragmentManager.fragments.filterIsInstance<QrPayScanFragment>().single()
        scan.onScanResult(Result("POINTS|M77|COFFEE CORNER|500", null, null, BarcodeFormat.QR_CODE))
        val pay = started(scanner)
        assertEquals(QrPointsAndCreditsActivity::class.java.name, pay.component!!.className)

        val pointsScreen = Robolectric.buildActivity(QrPointsAndCreditsActivity::class.java, pay).setup().get()
        assertEquals("COFFEE CORNER", pointsScreen.binding.labelText.text.toString())
        tap(pointsScreen.binding.button)
        val confirm = started(pointsScreen)
        assertEquals(QrPointsAndCreditsConfirmActivity::class.java.name, confirm.component!!.className)

        val confirmScreen = Robolectric.buildActivity(QrPointsAndCreditsConfirmActivity::class.java, confirm).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (confirmScreen.randomOrderId.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        tap(confirmScreen.requireViewById(R.id.btnConfirm))
        val receipt = started(confirmScreen)
        assertEquals(QrPointsAndCreditsReceiptActivity::class.java.name, receipt.component!!.className)
        val slip = receipt.getParcelableExtra<SlipInformation>("EXTRA_SLIP_INFORMATION")!!
        assertEquals("COFFEE CORNER", slip.merchantName)
        assertEquals("500", slip.points)
        assertEquals(points - 500, platinum.points)
    }
}
