/*
 * Drives the card page end to end under Robolectric, against the bank server's fixtures. Each test
 * opens the page through `openCardPage`, then taps a tab, a Manage row, a menu item or a banner
 * button. It turns the Intent that tap started into a live screen with `open`, then asserts on
 * that screen's views or on the server's card state. Robolectric does not deliver activity results
 * between screens, so multi-screen flows are chained by hand. `startedForResult` captures the
 * request, the child screen is driven until it finishes, and `shadowOf(parent).receiveResult`
 * hands its result code and intent back. `waitFor` polls until asynchronous loads land, and real
 * `Thread.sleep` calls get past touch debounces measured by the wall clock.
 */
package com.zenrifen.cardinfo

import com.zenrifen.typeOnPinPad
import android.app.Activity
import android.os.Environment
import android.os.Looper
import ui.expiry.ExpiryDatePickerSheet
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import binding.HeaderListBinding
import com.zenrifen.apilayer.repository.card.ChangeATMPinResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.dashboard.ui.atmpin.ATMPinReceiptActivity
import com.zenrifen.onboard.ui.opt.verify.ChangeATMPinOtpVerifyActivity
import com.zenrifen.startedForResult
import java.time.Duration
import com.google.android.material.tabs.TabLayout
import com.zenrifen.cardinfo.ui.tutorial.RequestActivateCardTutorialDialogFragment
import com.zenrifen.cardinfo.ui.statement.StatementActivity
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.cardinfo.ui.linkgooglepay.LinkGooglePayActivity
import com.zenrifen.networks.model.Response
import com.zenrifen.start.StartApp
import com.zenrifen.core.widget.CheckBoxDialogFragment
import com.zenrifen.started
import com.zenrifen.layOut
import com.zenrifen.cardinfo.ui.points.PointsHistoryInfoActivity
import com.zenrifen.cardinfo.ui.statement.StatementListFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import com.zenrifen.tap
import com.zenrifen.touchOnScreen
import com.zenrifen.waitFor
import java.io.File
import app.card.CardInfo2
import com.zenrifen.activatecard.ui.input.ActivateCardInputActivity
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.viewinfo.CvvInfoActivity
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoActivity
import com.zenrifen.login.ui.login.CardVerifyPinActivity
import com.zenrifen.spendingcontrol.ui.OnboardUpdateIncomeActivity
import stubs.bank.BankServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.PdfRendererStandIn

/** CIN-01 to CIN-06, CIN-08, ACT-04 and DSH-06/07: the card page as a tap on a card of the home tab opens it, against the bank server. */
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class CardInfoScreenTest : CardPageTest() {
    @Test
    fun `a tapped card opens its page with its tabs and actions`() {
        val page = openCardPage()
        // Tapping the Platinum row must make it the page's selected card; the two are compared by
        // card number.
        assertEquals(platinum.number, page.selectedCard!!.cardNumber)
        val tabs = page.requireView().requireViewById<TabLayout>(R.id.tabCardInfoDetails)
        // Titles are read from index 0 up to `tabCount - 1`, so the assertion checks the order of
        // the tabs as well as their presence.
        assertEquals(listOf("Account", "Spending", "Points", "Manage"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val actions = texts(page.requireView().requireViewById(R.id.rvMenuAction))
        // `containsAll` rather than equality, so the menu may hold other actions; the failure
        // message prints the whole list.
        assertTrue(actions.toString(), actions.containsAll(listOf(page.getString(R.string.CI_009), page.getString(R.string.CI_011))))
    }

    @Test
    fun `the account tab shows the card's limit, usage and what is left`() {
        val page = openCardPage()
        // `openTab` returns only once some text contains "150,000", so the figures below are read
        // after the account data has arrived.
        val shown = page.openTab("Account") { it.any { t -> t.contains("150,000") } }
        // Limit minus usage gives the remainder: 150,000.00 − 23,450.50 = 126,549.50. Each figure
        // is matched with `contains`, so other text in the same view does not fail it.
        listOf("150,000.00", "23,450.50", "126,549.50").forEach { figure -> assertTrue(shown.toString(), shown.any { it.contains(figure) }) }
    }

    @Test
    fun `the spending tab lists the newest month's spending`() {
        val page = openCardPage()
        // The statement with the latest `date()` is taken; its description must be among the texts
        // the Spending tab shows.
        val newest = platinum.statements.maxBy { it.date() }
        val shown = page.openTab("Spending") { it.contains(newest.description()) }
        assertTrue(shown.toString(), shown.contains(newest.description()))
    }

    @Test
    fun `CIN-04 the points tab shows the card's points and point history, and its expiring points open by day`() {
        val page = openCardPage()
        val shown = page.openTab("Points") { it.contains("100 THB cashback") }
        // `containsAll` on whole view texts, so each string, including the signed entries, must be
        // the full text of some view.
        assertTrue(shown.toString(), shown.containsAll(listOf("12,840", "100 THB cashback", "-1,000", "-500", page.getString(R.string.p09_expiring_points))))
        tap(page.requireView().requireViewById(R.id.expirePointsView))
        // `started` yields the Intent the tap on the expiring-points view launched; `open` builds
        // and sets up that activity.
        val expiring = open<PointsHistoryInfoActivity>(started(page.requireActivity()))
        val rows = expiring.requireViewById<View>(R.id.rvPointHistory)
        // `layOut` runs inside the poll so the RecyclerView gets sized and binds rows before
        // `texts` reads them.
        waitFor { layOut(expiring); texts(rows).isNotEmpty() }
        // The expected rows come from the fixture map in its iteration order. Each day is
        // formatted as dd/MM/yyyy and is followed by its points with grouping, e.g. 1500 becomes
        // "1,500". The result is the flat list [day1, points1, day2, points2].
        val days = platinum.expiring.entries.flatMap { (day, points) -> listOf(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "%,d".format(points)) }
        // Guards the fixture, so the ordered comparison below covers more than one row.
        assertEquals(2, platinum.expiring.size)
        // Empty texts are dropped, so only the date and point texts are compared, in order.
        assertEquals(days, texts(rows).filter { it.isNotEmpty() })
    }

    @Test
    fun `the manage tab asks the bank for the income status before a permanent limit change`() {
        val page = openCardPage()
        // The row label is resolved from resources, so the lookup follows the app's language.
        val permanent = page.getString(R.string.KGTN_014)
        val shown = page.openTab("Manage") { it.contains(permanent) }
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.CI_MNG_007)))
        // `manage` taps the row and returns the started Intent; its component must be the income
        // update screen.
        assertEquals(OnboardUpdateIncomeActivity::class.java.name, page.manage(permanent).component!!.className)
    }

    @Test
    fun `CIN-07 and LGN-02 View card info opens the card's number, and its CVV after the card PIN, a wrong one first`() {
        val page = openCardPage()
        // `cardPage` waits for the banner's view holder at the Platinum card's index in `cardList`
        // and returns its item view.
        tap(page.cardPage(platinum.product).requireViewById(R.id.tvViewCardInfo))
        val info = open<ViewCardInfoActivity>(started(page.requireActivity()))
        assertEquals(platinum.number, info.cardInfo!!.cardNumber)
        tap(info.binding.cvvView)
        // The request with code 1200 that the info screen started is kept, so the PIN screen's
        // result can be delivered to it later.
        val pinAsk = startedForResult(info) { it.requestCode == 1200 }
        val pin = open<CardVerifyPinActivity>(started(info))
        // A PIN sure to differ from the card's: "111111" if the card's PIN is "000000", otherwise
        // "000000".
        typeOnPinPad(pin, if (platinum.atmPin == "000000") "111111" else "000000")
        waitFor { pin.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        // A wrong PIN leaves the screen open with an error sheet. `dismissNow` removes that sheet
        // synchronously, so the next PIN entry is not covered by it.
        assertFalse(pin.isFinishing)
        pin.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().forEach { it.dismissNow() }
        typeOnPinPad(pin, platinum.atmPin)
        waitFor { pin.isFinishing }
        // Without this hand-off the info screen never receives the PIN token, and no CVV screen is
        // started.
        shadowOf(info).receiveResult(pinAsk.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        // The CVV screen asks the bank for the CVV with the PIN token the card PIN screen handed back.
        val cvv = open<CvvInfoActivity>(started(info))
        // Polls until some text in `cvvView` is exactly three digits; the assertion repeats the
        // check with a dump of the texts.
        waitFor { texts(cvv.binding.cvvView).any { it.matches(Regex("\\d{3}")) } }
        assertTrue(texts(cvv.binding.cvvView).toString(), texts(cvv.binding.cvvView).any { it.matches(Regex("\\d{3}")) })
    }

    @Test
    fun `CIN-08 with Play services on the phone the Link card row opens Google Pay, whose add button makes the wallet, then adds the card`() {
        // Both packages are installed before the page opens, so they are present when the link
        // screen looks for them.
        StartApp.install("com.android.vending")
        StartApp.install("com.google.android.gms")
        val page = openCardPage()
        // The row is found by the title string of `MenuEnum.LINK_CARD`, and the screen it started
        // is opened.
        val link = open<LinkGooglePayActivity>(page.manage(page.getString(MenuEnum.LINK_CARD.title())))
        // No wallet holds the card: the add button (in the app's language, English here) shows.
        waitFor { link.binding.ivServiceGooglePayAddToEn.isShown }
        tap(link.binding.ivServiceGooglePayAddToEn)
        // The phone has no wallet yet: the first tap has one made, before any OPC is asked for.
        waitFor { link.viewModel.completed.value == Unit }
        // After the first tap `completed` has emitted `Unit` while the OPC response is still
        // `Loading`, so no OPC answer has come back yet.
        assertEquals(Response.Loading, link.viewModel.getOpcResponse().value)
        // The next tap (past the button's 800 ms debounce) asks the bank for the card's OPC, and the wallet adds the card.
        Thread.sleep(1000)
        tap(link.binding.ivServiceGooglePayAddToEn)
        waitFor { link.binding.tvServiceGooglePayAvailable.isShown }
        assertTrue(link.viewModel.getOpcResponse().value is Response.Success)
        // Once the card is added, the availability text shows and the add button is hidden.
        assertFalse(link.binding.ivServiceGooglePayAddToEn.isShown)
    }

    @Test
    fun `Activate card on a digital card to activate opens its activation`() {
        val page = openCardPage()
        tap(page.cardPage("VISA DIGITAL").requireViewById(R.id.btActivate))
        val started = started(page.requireActivity())
        assertEquals(ActivateCardInputActivity::class.java.name, started.component!!.className)
        // The extra under `EXTRA_CARD_NUMBER` holds a whole `CardInfo2`, checked here by its
        // `cardName`.
        assertEquals("VISA DIGITAL", started.getParcelableExtra<CardInfo2>("EXTRA_CARD_NUMBER")!!.cardName)
    }

    @Test
    fun `ACT-04 the physical card is activated with the expiry picked on the sheet's wheels, a wrong one refused first`() {
        // The card fixture is looked up by its number; its `physical` field is read later to see
        // the server-side activation state.
        val card = customer.card("4550222233334444")
        val page = openCardPage()
        // `slideTo` swipes one card at a time until `selectedCard` matches, and throws through
        // `check` if no card matches.
        page.slideTo(card.product)
        // The activate tutorial over the page closes at a tap; then the banner's button is tapped where it is on screen.
        page.childFragmentManager.fragments.filterIsInstance<RequestActivateCardTutorialDialogFragment>().forEach { touchOnScreen(it.requireView()) }
        touchOnScreen(page.cardPage(card.product).requireViewById(R.id.btActivate))
        val input = open<ActivateCardInputActivity>(started(page.requireActivity()))
        // Opens the expiry sheet, turns each wheel up to the wanted value, and confirms with the
        // sheet's label; it is used twice.
        fun pick(month: Int, year: Int) {
            // The image and the sheet's labels drop a second touch within 800 ms by the wall clock.
            Thread.sleep(900)
            touchOnScreen(input.requireViewById(R.id.ivInputDate))
            // Waits for the sheet to be resumed, so its binding and wheel heights exist before any
            // touch.
            waitFor { input.supportFragmentManager.fragments.any { it is ExpiryDatePickerSheet && it.isResumed } }
            val sheet = input.supportFragmentManager.fragments.filterIsInstance<ExpiryDatePickerSheet>().single()
            // A touch on the row under a wheel's middle one turns it on by one.
            for (wheel in listOf(sheet.binding.pickerFirst to month, sheet.binding.pickerSecond to year)) {
                // At most 20 touches, each made only while the wheel's value is below its target.
                // For example, going from 8 to month 10 takes two touches; a wheel already past
                // its target is left alone.
                repeat(20) { if (wheel.first.value < wheel.second) touchOnScreen(wheel.first, wheel.first.height / 3f) }
            }
            // Checks that the second label shows the `DLBT_002` text before the test touches it to
            // confirm.
            assertEquals(sheet.getString(R.string.DLBT_002), sheet.binding.labelSecond.text.toString())
            Thread.sleep(900)
            touchOnScreen(sheet.binding.labelSecond)
            // Once the sheet is no longer added, the picked date has been applied and the sheet
            // has closed.
            waitFor { !sheet.isAdded }
        }
        // The first expiry is refused: an error sheet appears and the card's `physical` state
        // stays "REQUESTED".
        pick(10, 2029)
        val next = input.requireViewById<View>(R.id.btnNext)
        assertTrue(next.isEnabled)
        tap(next)
        waitFor { input.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertEquals("REQUESTED", card.physical)
        input.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().forEach { it.dismissNow() }
        // The second expiry is the one the server accepts, and the card's state then turns
        // "ACTIVE".
        pick(11, 2029)
        Thread.sleep(900)
        tap(next)
        waitFor { card.physical == "ACTIVE" }
        assertEquals("ACTIVE", card.physical)
    }

    @Test
    fun `CIN-06 the e-statement menu draws the month's statement and Save puts its PDF in Downloads`() {
        val page = openCardPage()
        val statement = open<StatementActivity>(page.action(page.getString(R.string.CI_MNG_001)))
        val web = statement.requireViewById<WebView>(R.id.awvStatementPdf)
        // The shadow WebView records the last `loadDataWithBaseURL` call; the test waits until
        // that HTML embeds a base64 PNG, the page drawn by the `PdfRendererStandIn` shadow.
        waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("data:image/png;base64") == true }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty().contains("data:image/png;base64"))
        // The oldest of the three cycles picked: its statement is asked for and drawn with its own lines.
        val months = statement.requireViewById<RecyclerView>(R.id.rvItem)
        // Three cycles must be listed; the tap on child 0 picks the oldest, per the comment above.
        waitFor { months.childCount == 3 }
        assertEquals(3, months.childCount)
        tap(months.getChildAt(0))
        val oldest = platinum.statements.minOf { YearMonth.from(it.date()) }
        val drawn = statement.supportFragmentManager.fragments.filterIsInstance<StatementListFragment>().single().contentCache
        // `contentCache` is keyed by the four-digit year followed by the zero-padded month from
        // "%02d", so month 3 ends in "03".
        waitFor { drawn["%d%02d".format(oldest.year, oldest.monthValue)] != null }
        // Decoded as ISO-8859-1 so each byte maps to exactly one character, which lets plain text
        // inside the PDF be found with `contains`.
        val pdf = String(android.util.Base64.decode(drawn["%d%02d".format(oldest.year, oldest.monthValue)], 0), Charsets.ISO_8859_1)
        // Every fixture statement line of that month must appear in the decoded PDF.
        platinum.statements.filter { YearMonth.from(it.date()) == oldest }.forEach { assertTrue(it.description(), pdf.contains(it.description())) }

        tap(statement.requireViewById(R.id.cardDownload))
        var dialog: CheckBoxDialogFragment? = null
        // The dialog is stored from inside the lambda, since `waitFor` only returns a Boolean.
        waitFor { dialog = statement.supportFragmentManager.fragments.filterIsInstance<CheckBoxDialogFragment>().singleOrNull(); dialog?.view != null }
        val save = dialog!!.requireView().requireViewById<TextView>(R.id.btnPositive)
        assertEquals("Save", save.text.toString())
        tap(save)
        // `orEmpty` turns a missing folder into an empty array, so `single()` below then fails
        // instead of throwing a null error.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Acme Cards").listFiles().orEmpty()
        // The saved file must begin with the "%PDF" header.
        assertTrue(saved.toList().toString(), saved.single().readBytes().decodeToString().startsWith("%PDF"))
    }

    /** The error sheet this screen shows with this title, once drawn. */
    private fun FragmentActivity.sheet(title: Int): ErrorBottomSheet {
        var sheet: ErrorBottomSheet? = null
        // Takes the newest error sheet with this title whose view exists, so an older sheet with
        // the same title that is still attached is passed over.
        waitFor { sheet = supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().lastOrNull { it.title == getString(title) && it.view != null }; sheet != null }
        // The Elvis operator turns a still-null result into an `AssertionError` that names the
        // missing title.
        return sheet ?: throw AssertionError("no sheet " + getString(title))
    }

    @Test
    fun `DSH-06 and DSH-07 the Manage tab's ATM PIN row changes the card's PIN after its OTP, a wrong one first, and its receipt saves the slip`() {
        // The test bed's login-by-PIN preference is set before the page opens.
        bed.prefs.isLoginByPin = true
        val page = openCardPage()
        // Opened only as a `FragmentActivity`, since the test needs nothing more than its fragment
        // manager and its started intents.
        val start = open<FragmentActivity>(page.manage(page.getString(R.string.CI_MNG_006)))
        // The demo customer's e-mail is confirmed: the OTP's channel is asked first.
        tap(start.sheet(R.string.ATMP_005).requireView().requireViewById(R.id.btnPositive))
        // Keeps the request with code 1301, so the OTP screen's result can be delivered back to
        // `start`.
        val otpAsk = startedForResult(start) { it.requestCode == 1301 }
        val otp = open<ChangeATMPinOtpVerifyActivity>(started(start))
        waitFor { otp.binding.tvReferCode.text.isNotEmpty() }
        // `BankServer.otp` looks up the code that was issued for the reference shown on screen.
        val code = BankServer.otp(otp.binding.tvReferCode.text.toString())
        otp.binding.etOTPPin.setText(if (code == "000000") "111111" else "000000")
        // The wrong code must raise the sheet titled `OTP_ERR_001`; its positive button is tapped
        // before the right code is typed.
        tap(otp.sheet(R.string.OTP_ERR_001).requireView().requireViewById(R.id.btnPositive))
        otp.binding.etOTPPin.setText(code)
        // 6 digits.
        tap(otp.sheet(R.string.ATMP_001).requireView().requireViewById(R.id.btnNegative))
        // Keeps the request with code 1003, which the OTP screen made for the PIN screen.
        val pinAsk = startedForResult(otp) { it.requestCode == 1003 }
        val pin = open<Activity>(started(otp))
        typeOnPinPad(pin, "135790")
        typeOnPinPad(pin, "135790")
        waitFor { pin.isFinishing }
        // The server's card fixture now holds the new PIN, so the change reached the bank.
        assertEquals("135790", platinum.atmPin)
        // Results go back innermost first: the OTP screen finishes only after it receives the PIN
        // screen's result, and only then is its own result passed to `start`.
        shadowOf(otp).receiveResult(pinAsk.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        waitFor { otp.isFinishing }
        shadowOf(start).receiveResult(otpAsk.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        val receipt = open<ATMPinReceiptActivity>(started(start))
        // The response is read from the same result intent that was handed back, so the receipt's
        // reference can be compared with it.
        val answer = shadowOf(pin).resultIntent.getParcelableExtra<ChangeATMPinResponse>("EXTRA_CHANGE_ATM_PIN_RESPONSE")!!
        val binding = receipt.binding as HeaderListBinding
        assertEquals(listOf(platinum.product, platinum.number), listOf(binding.titleText.text.toString(), binding.subtitleText.text.toString()))
        assertTrue(answer.refCode!!.isNotBlank())
        assertTrue(texts(binding.root).toString(), texts(binding.root).contains(receipt.getString(R.string.ATMP_012) + answer.refCode))
        // The date row must match the form dd/MM/yyyy HH:mm followed by "hrs.".
        assertTrue(texts(binding.recyclerList).toString(), texts(binding.recyclerList).any { it.matches(Regex("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d hrs\\.")) })
        // The slip is saved half a second after the receipt opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { receipt.requireViewById<TextView>(R.id.tvTitleToolbarDialog).text.isNotEmpty() }
        // After the slip is saved, the toolbar dialog's title reads `ATMP_010`.
        assertEquals(receipt.getString(R.string.ATMP_010), receipt.requireViewById<TextView>(R.id.tvTitleToolbarDialog).text.toString())
        tap(binding.actionButton)
        assertTrue(receipt.isFinishing)
    }
}
