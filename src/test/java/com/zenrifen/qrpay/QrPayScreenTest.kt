package com.zenrifen.qrpay

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import app.navigation2.ShareNavigator
import app.navigation3.DashboardNavigator
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.repository.qr.GetQrInfoRequest
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.qrpay.ui.payment.QrPayActivity
import com.zenrifen.qrpay.ui.payment.QrPayConfirmFragment
import com.zenrifen.qrpay.ui.payment.QrPayInputFragment
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import com.zenrifen.core.widget.SlideToConfirmButton
import model.receipt.QrReceiptDisplay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qrinfo.QrInfoDisplay
import java.math.BigDecimal
import java.time.Duration

/** QRP-02: paying a scanned merchant QR code's amount through the pay screen, against the bank server. */
class QrPayScreenTest : ApiLayerServerTest() {

    /** An EMVCo merchant code: tag, length, value, closed by its CRC (what the camera decodes). */
    private fun merchantCode(vararg tags: Pair<String, String>): String {
        val body = tags.joinToString("") { (tag, value) -> tag + "%02d".format(value.length) + value } + "6304"
        var crc = 0xFFFF
        body.toByteArray().forEach { byte ->
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return body + "%04X".format(crc and 0xFFFF)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun `the scanned amount is confirmed by sliding and charged to the card`() {
        loadKoinModules(module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            factory<ShareNavigator> { DashboardNavigator() }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val bankCard = customer.cards.first()
        val owed = bankCard.balance
        val decoded = merchantCode("00" to "01", "01" to "12", "02" to "4000123456789012", "52" to "5812",
            "53" to "764", "54" to "250.00", "58" to "TH", "59" to "NOODLE HOUSE", "60" to "BANGKOK")

        // What the scanner hands on: the server's reading of the decoded text, and the cards that may pay it.
        val r = get<GetQrInfoUseCase>().await(GetQrInfoRequest(decoded)).success()
        val qrInfo = QrInfoDisplay(r.additionalData, r.canUserEditAmount, r.canUserEditTip, r.cardBrand, r.categoryCode,
            r.decimalLength, r.jcbTapMPAN, r.mVISAMPAN, r.masterPassMPAN, r.unionPayMPAN, r.merchantCity, r.merchantCountry,
            r.merchantName, r.pfID, r.postalCode, r.qrTag, r.qrType, r.ref1, r.ref2, r.ref3, r.referenceId, r.secondaryId,
            r.senderPhone, r.terminalID, r.tip, r.transAmount, r.transCurrency, r.transTip, r.type, r.pointAmount, r.catCode, r.qrId)
        val card = serverCard(bankCard.number)
        val intent = Intent(RuntimeEnvironment.getApplication(), QrPayActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_CARD_DISPLAY_LIST", arrayListOf(card))
            .putExtra("EXTRA_QR_INFO_RESPONSE", qrInfo)
        val activity = Robolectric.buildActivity(QrPayActivity::class.java, intent).setup().get()
        idle(300)

        val input = activity.supportFragmentManager.findFragmentByTag("QrPayInputFragment.kt") as QrPayInputFragment
        assertEquals("NOODLE HOUSE", input.binding.footerText.text.toString())
        val next = input.binding.button
        val now = System.currentTimeMillis()
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()

        val confirm = activity.supportFragmentManager.findFragmentByTag("QrPayConfirmFragment.kt") as QrPayConfirmFragment
        val root = confirm.requireView()
        assertEquals("NOODLE HOUSE", root.findViewById<android.widget.TextView>(com.zenrifen.app.R.id.tvMerchantValue)!!.text.toString())
        assertEquals("250.00", root.findViewById<android.widget.TextView>(com.zenrifen.app.R.id.tvAmountValue)!!.text.toString())
        root.findViewById<SlideToConfirmButton>(com.zenrifen.app.R.id.btnConfirm)!!.onSlided.invoke()

        val deadline = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(5)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(QrPayReceiptActivity::class.java.name, started!!.component!!.className)
        val slip = started.getParcelableExtra<QrReceiptDisplay>("EXTRA_SLIP_INFORMATION")!!
        assertEquals("NOODLE HOUSE", slip.merchant)
        assertEquals("250.00 764", slip.amount)
        assertEquals(owed.add(BigDecimal("250.0")), bankCard.balance)
    }
}
