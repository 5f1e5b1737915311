/*
 * Drives the QR-pay entry from the main screen under Robolectric with native graphics, so views
 * draw real bitmaps. `openScanner` follows the intent that `openQrPay` leaves behind into the scan
 * activity and idles the main looper until posted work has run. The tests then check the scanner's
 * tabs, its title and the cards it keeps. They also check that a card sheet does not survive
 * recreation, and that the my-QR code, decoded from its bitmap with ZXing, is paid once through
 * `BankServer` and followed by a receipt.
 */
package com.zenrifen.qrpay

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.store.CardTypeStore
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.app.R
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import com.zenrifen.qrpay.ui.scanner.OnboardQrPayScanActivity
import com.zenrifen.qrpay.ui.scanner.QRCodePayFragment
import com.zenrifen.core.ui.select.SelectCardBottomSheetFragment
import com.zenrifen.tap
import model.receipt.QrReceiptDisplay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.bank.BankServer
import stubs.bank.Refusal
import java.math.BigDecimal
import java.time.Duration

/** QRP-01 and QRP-05: the QR-pay entry the toolbar opens, its scan / my-QR tabs, and the code a shop reads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrPayEntryScreenTest : MainScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpApp() {
        // Both permissions are granted before any activity is built, so the scanner finds them
        // already held when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS, Manifest.permission.CAMERA)
        bed.prefs.isLoginByPin = true
    }

    /**
     * Runs only the tasks already due on the paused main looper; delayed tasks stay queued until
     * the clock is advanced, as `idleFor` does below.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openScanner(): OnboardQrPayScanActivity {
        // The entry does not open the scanner itself here; the test reads the intent it started
        // and builds the scanner from that intent, so every extra it carries reaches the scanner.
        val entry = openQrPay()
        val scan = shadowOf(entry).nextStartedActivity
        assertEquals(OnboardQrPayScanActivity::class.java.name, scan.component!!.className)
        // `setup()` takes the activity through create, start and resume; the idle afterwards lets
        // posted view work finish before any assertion.
        return Robolectric.buildActivity(OnboardQrPayScanActivity::class.java, scan).setup().get().also { idle() }
    }

    @Test
    fun `QRP-01 the toolbar's QR entry opens the scanner with the scan and my-QR tabs`() {
        val scanner = openScanner()
        val tabs = scanner.requireViewById<TabLayout>(R.id.tabQrPayType)
        assertEquals(listOf("Scan QR", "My QR"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, scanner.requireViewById<ViewPager>(R.id.viewpager).visibility)
        // The scanner's title reads on the dark page.
        assertTrue(CardPageTest.readable(scanner.requireViewById(R.id.tvTitle)))
        // Only the cards that may pay by QR are handed on.
        assertEquals(get<CardTypeStore>().getAllCardTypeList().flattenAllItems()
            .filter { it.isQrPayEnabled == true }.map { it.cardNo }, scanner.cardList!!.map { it.cardNo })
    }

    @Test
    fun `QRP-05 a card sheet open when the scanner is recreated closes, as it has lost its cards`() {
        // The controller is kept rather than the bare activity, because `recreate()` below needs
        // it.
        val screen = Robolectric.buildActivity(OnboardQrPayScanActivity::class.java, shadowOf(openQrPay()).nextStartedActivity).setup().also { idle() }
        // Tab index 1 is "My QR", following the order asserted in the test above.
        tap(screen.get().requireViewById<TabLayout>(R.id.tabQrPayType).getTabAt(1)!!.view)
        val myQr = screen.get().supportFragmentManager.fragments.filterIsInstance<QRCodePayFragment>().single()
        // The code image being set is the sign that the fragment has loaded its card; the sheet is
        // opened only after that.
        com.zenrifen.waitFor { myQr.binding.iconFifth.drawable != null }
        tap(myQr.binding.infoBlock.root); idle()
        assertTrue(myQr.childFragmentManager.fragments.any { it is SelectCardBottomSheetFragment })
        // Recreation rebuilds the activity and restores its fragments; the sheet must not be among
        // the restored children.
        screen.recreate(); idle()
        // Every restored QR fragment's children are searched rather than `single()`, so the
        // emptiness check holds however many QR fragments come back.
        val sheets = screen.get().supportFragmentManager.fragments.filterIsInstance<QRCodePayFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SelectCardBottomSheetFragment>()
        assertTrue(sheets.isEmpty())
    }

    /** What a shop's scanner reads off the code the view shows. */
    private fun read(view: ImageView): String {
        // Throws `ClassCastException` if the view holds anything other than a `BitmapDrawable`.
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // Copies ARGB pixels row by row with a stride of the bitmap width; for example, a 400×400
        // bitmap gives 160,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // `HybridBinarizer` thresholds the luminance locally. `decode` throws `NotFoundException`
        // when no code is found, so a blank or damaged image fails the test here.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun `QRP-05 the my-QR tab shows the UnionPay card's code, a shop reads it and the receipt follows`() {
        val scanner = openScanner()
        tap(scanner.requireViewById<TabLayout>(R.id.tabQrPayType).getTabAt(1)!!.view)
        // This deadline runs on wall-clock time; the 5 ms sleep between idles gives work on other
        // threads time to post its result.
        val deadline = System.currentTimeMillis() + 10_000
        val myQr = scanner.supportFragmentManager.fragments.filterIsInstance<QRCodePayFragment>().single()
        // If the image never appears within 10 s, the loop simply ends and the reads below fail.
        while (myQr.binding.iconFifth.drawable == null && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(5)
        }
        assertEquals(View.VISIBLE, myQr.binding.rowSecond.visibility)
        // The card's name, the countdown and "Show code as" read on the dark page.
        assertTrue(listOf(myQr.binding.infoBlock.titleText, myQr.binding.countDownTimer.requireViewById<android.widget.TextView>(R.id.tvMin), myQr.binding.labelBottom).all { CardPageTest.readable(it) })
        // The customer's UnionPay card, as the server lists it, is the one whose code is shown.
        val unionPay = scanner.cardList!!.first { it.cardBrand == "unionpay" }
        assertEquals(unionPay.cardName, myQr.binding.infoBlock.titleText.text.toString())
        // The card is looked up in the stub customer by the number the server listed, so its
        // balance can be compared after payment.
        val card = customer.card(unionPay.cardNo!!)
        val owed = card.balance

        val code = read(myQr.binding.iconFifth)
        // The shop side pays 250 against the decoded code; the stub answers "SUCCESS" only for a
        // code it accepts.
        assertEquals("SUCCESS", BankServer.shopReads(code, "250"))
        // `BigDecimal.equals` compares scale as well as value, so the expected sum is built from
        // "250.00"; for example, a balance of 1000.00 must become 1250.00.
        assertEquals(owed.add(BigDecimal("250.00")), card.balance)
        // A code is paid once.
        assertThrows(Refusal::class.java) { BankServer.shopReads(code, "250") }

        // The next status poll opens the receipt.
        var receipt: Intent? = null
        // Each round advances the paused clock by 500 ms so a timed status poll comes due, giving
        // up after 15 s of wall-clock time.
        val polled = System.currentTimeMillis() + 15_000
        while (receipt == null && System.currentTimeMillis() < polled) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(5)
            // `nextStartedActivity` removes the intent it returns; it stays null until the poll
            // has started the receipt.
            receipt = shadowOf(scanner).nextStartedActivity
        }
        assertEquals(QrPayReceiptActivity::class.java.name, receipt!!.component!!.className)
        val slip = receipt.getParcelableExtra<QrReceiptDisplay>("EXTRA_SLIP_INFORMATION")!!
        assertEquals("250.00 THB", slip.amount)
        assertEquals("CITY MART", slip.merchant)
    }
}
