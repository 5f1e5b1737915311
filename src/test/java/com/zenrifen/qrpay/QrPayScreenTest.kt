/*
 * Tests the gallery path of QR pay. `merchantCode` builds a tag-length-value merchant payload
 * closed by a CRC-16, and `qrImage` renders any text as a PNG temp file. `scannerGiven` answers
 * the scanner's pick intent with that file, and the intent the scanner then starts leads into the
 * pay flow. The tests cover an unreadable file, a card payment confirmed by sliding, and a points
 * payment, each checked against the stub customer's balance or points and the receipt's extras.
 */
package com.zenrifen.qrpay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.store.CardTypeStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.qrpay.ui.payment.QrPayActivity
import com.zenrifen.qrpay.ui.payment.QrPayConfirmFragment
import com.zenrifen.qrpay.ui.payment.QrPayInputFragment
import com.zenrifen.qrpay.ui.payment.QrPointsAndCreditsActivity
import com.zenrifen.qrpay.ui.payment.QrPointsAndCreditsConfirmActivity
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import com.zenrifen.qrpay.ui.receipt.QrPointsAndCreditsReceiptActivity
import com.zenrifen.qrpay.ui.scanner.OnboardQrPayScanActivity
import com.zenrifen.slide
import com.zenrifen.started
import com.zenrifen.tap
import com.zenrifen.waitFor
import model.SlipInformation
import model.receipt.QrReceiptDisplay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.math.BigDecimal
import java.util.Collections

/** QRP-02, QRP-03 and QRP-04: a merchant's QR image picked from the gallery is paid (by card, sliding, or with points), and its receipt shown. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrPayScreenTest : MainScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** An EMVCo merchant code: tag, length, value, closed by its CRC. */
    private fun merchantCode(vararg tags: Pair<String, String>): String {
        // Each entry is tag, two-digit length and value; for example, "53" to "764" gives
        // "5303764". The trailing "6304" is the CRC's own tag and length and is part of the
        // checksummed body. A value longer than 99 characters would get a three-digit length.
        val body = tags.joinToString("") { (tag, value) -> tag + "%02d".format(value.length) + value } + "6304"
        // CRC-16 with initial value 0xFFFF and polynomial 0x1021, processed most significant bit
        // first.
        var crc = 0xFFFF
        body.toByteArray().forEach { byte ->
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            // Bits shifted above bit 15 pile up in the `Int` but never reach the 0x8000 test; they
            // are dropped by the mask on return.
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        // Four uppercase hex digits, zero-padded, so the payload always ends with exactly eight
        // CRC characters.
        return body + "%04X".format(crc and 0xFFFF)
    }

    /** A photo of the code, as the gallery holds it. */
    private fun qrImage(text: String): File {
        // The matrix is requested at 400×400, and the bitmap below takes its size from the matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // `-0x1000000` is opaque black (0xFF000000) and -1 is opaque white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        // PNG is lossless, so the quality argument of 100 has no effect on the pixels written.
        return File.createTempFile("merchant", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    @Before
    fun setUpApp() {
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.CAMERA)
        bed.prefs.isLoginByPin = true
    }

    /** The QR entry opens the scanner; its gallery button asks another app for an image, which answers with [photo]. */
    private fun scannerGiven(photo: File): OnboardQrPayScanActivity {
        val entry = openQrPay()
        // The scanner is built from the intent `started()` returns for the entry activity.
        val scanner = Robolectric.buildActivity(OnboardQrPayScanActivity::class.java, started(entry)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(scanner.requireViewById(R.id.ivPhoto))
        val pick = shadowOf(scanner).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Delivers RESULT_OK with the file's Uri as the pick result, standing in for the gallery's
        // answer.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return scanner
    }

    /**
     * Returns the intent the scanner starts after it has read the picked image.
     */
    private fun payScreenFor(photo: File): Intent = started(scannerGiven(photo))

    @Test
    fun `QRP-02 a picked file that is no picture says the code cannot be read`() {
        // The file ends in ".png" but holds plain text, so it cannot be decoded as an image.
        val scanner = scannerGiven(File.createTempFile("note", ".png").apply { writeText("not a picture") })
        // Re-queried on each call because the error sheet appears only after the image has been
        // read off the main path.
        fun sheets() = scanner.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ErrorBottomSheet>()
        waitFor { sheets().isNotEmpty() }
        assertTrue(texts(sheets().single().requireView()).contains(scanner.getString(R.string.QRPAY_049)))
    }

    @Test
    fun `QRP-02 and QRP-04 a picked merchant QR image is paid by sliding and its receipt shown`() {
        val platinum = customer.card("4550123412341234")
        val owed = platinum.balance
        // Tag 54 carries the amount "250.00" and tag 59 the name "NOODLE HOUSE", the values the
        // input and confirm screens are checked against.
        val photo = qrImage(merchantCode("00" to "01", "01" to "12", "02" to "4000123456789012", "52" to "5812",
            "53" to "764", "54" to "250.00", "58" to "TH", "59" to "NOODLE HOUSE", "60" to "BANGKOK"))

        val pay = payScreenFor(photo)
        assertEquals(QrPayActivity::class.java.name, pay.component!!.className)

        val activity = Robolectric.buildActivity(QrPayActivity::class.java, pay).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Both fragments are found by literal tags that include ".kt"; renaming either tag breaks
        // these lookups.
        val input = activity.supportFragmentManager.findFragmentByTag("QrPayInputFragment.kt") as QrPayInputFragment
        assertEquals("NOODLE HOUSE", input.binding.footerText.text.toString())
        tap(input.binding.button)
        shadowOf(Looper.getMainLooper()).idle()

        val confirm = activity.supportFragmentManager.findFragmentByTag("QrPayConfirmFragment.kt") as QrPayConfirmFragment
        val root = confirm.requireView()
        assertEquals("250.00", root.findViewById<android.widget.TextView>(R.id.tvAmountValue)!!.text.toString())
        slide(root.findViewById(R.id.btnConfirm)!!)

        val receipt = started(activity)
        assertEquals(QrPayReceiptActivity::class.java.name, receipt.component!!.className)
        val slip = receipt.getParcelableExtra<QrReceiptDisplay>("EXTRA_SLIP_INFORMATION")!!
        assertEquals("NOODLE HOUSE", slip.merchant)
        // `add` keeps the larger of the two scales, and the `BigDecimal` equality checked here
        // compares scale too.
        assertEquals(owed.add(BigDecimal("250.0")), platinum.balance)
        // QRP-04: the receipt shows the code's currency (tag 53, 764) as a person reads it.
        val drawn = Robolectric.buildActivity(QrPayReceiptActivity::class.java, receipt).setup().get()
        assertTrue(texts(drawn.requireViewById(android.R.id.content)).contains("250.00 THB"))
    }
    @Test
    fun `QRP-03 and QRP-04 a picked points merchant's code is paid with the card's points and one receipt shown`() {
        val platinum = customer.card("4550123412341234")
        val points = platinum.points

        // A pipe-separated payload rather than a merchant code; the scanner routes it to the
        // points activity, not `QrPayActivity`.
        val pay = payScreenFor(qrImage("POINTS|M77|COFFEE CORNER|500"))
        assertEquals(QrPointsAndCreditsActivity::class.java.name, pay.component!!.className)
        val pointsScreen = Robolectric.buildActivity(QrPointsAndCreditsActivity::class.java, pay).setup().get()
        assertEquals("COFFEE CORNER", pointsScreen.binding.labelText.text.toString())
        // The merchant's redeem rate, asked of the bank (v1/point/queryRedeemDetail), is what Next hands on.
        waitFor { pointsScreen.redeemResponse != null }
        tap(pointsScreen.binding.button)
        val confirm = started(pointsScreen)
        assertEquals(QrPointsAndCreditsConfirmActivity::class.java.name, confirm.component!!.className)

        val confirmScreen = Robolectric.buildActivity(QrPointsAndCreditsConfirmActivity::class.java, confirm).setup().get()
        // The confirm shows the credit and points parts under their labels, as the bank's answer names them.
        val shown = texts(confirmScreen.requireViewById(R.id.llInformation))
        assertTrue(shown.toString(), shown.contains("Pay with points"))
        // `indexOfSubList` returns -1 unless the three texts appear consecutively and in this
        // order.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, listOf("Amount to pay", "500.0", "THB")) >= 0)
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, listOf("Points to redeem", "500", "points")) >= 0)
        val deadline = System.currentTimeMillis() + 10_000
        // The order id starts empty, and confirm is tapped only once it has been filled in, for up
        // to 10 s.
        while (confirmScreen.randomOrderId.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        tap(confirmScreen.requireViewById(R.id.btnConfirm))
        val receipt = started(confirmScreen)
        assertEquals(QrPointsAndCreditsReceiptActivity::class.java.name, receipt.component!!.className)
        // A second pending start would mean a second receipt; the queue must be empty after the
        // receipt's intent is taken.
        assertNull(shadowOf(confirmScreen).nextStartedActivity)
        val slip = receipt.getParcelableExtra<SlipInformation>("EXTRA_SLIP_INFORMATION")!!
        assertEquals("COFFEE CORNER", slip.merchantName)
        assertEquals("500", slip.points)
        assertEquals(points - 500, platinum.points)
    }
}
