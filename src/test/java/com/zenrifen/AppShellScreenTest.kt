/*
 * Robolectric tests that drive the app shell's real services and screens: push messages, deep
 * links, launcher shortcuts, the entry flow and the legacy card page's slide menu. Each test first
 * calls appGraph, then acts as the phone would and checks what lands in the notification manager,
 * the shortcut manager, bed.prefs or the customer's data. Robolectric starts no screen by itself,
 * so each chain is walked by hand. The test reads the intent a screen started from its shadow,
 * builds the next activity from that intent, and hands that activity's result back with
 * receiveResult. waitFor runs the main looper until the app's asynchronous calls have come back.
 */
package com.zenrifen

import com.zenrifen.typeOnPinPad
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import com.google.firebase.messaging.RemoteMessage
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.onboard.OnboardCalvaViaForDeeplinkActivity
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.dashboard.ui.favourite.FavouriteCardActivity
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.dashboard.ui.list.CardListInfoActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.security.AppSecurityActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.onboard.ui.opt.verify.AppSecurityOtpVerifyActivity
import com.zenrifen.onboard.ui.shortcut.ShortcutDispatcherActivity
import com.zenrifen.onboard.ui.shortcut.ShortcutViewModel
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity
import com.zenrifen.scheme.SchemeActivity
import com.zenrifen.start.StartApp
import com.zenrifen.service.HuaweiPushKitService
import com.zenrifen.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app shell: push messages, the deep link, the card PIN check, shortcuts and the slide menu. */
class AppShellScreenTest : MainScreenTest() {
    /**
     * A getter, not a stored value, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test calls this first; the English labels it asserts, such as "Pay bill" or "Select
     * all", depend on the default language set here.
     */
    private fun appGraph() {
        bed.prefs.defaultLanguage = "EN"
    }

    /**
     * Takes the most recently posted notification; last() throws if nothing was posted, which
     * fails the test plainly.
     */
    private fun lastNotification() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()

    @Test
    fun `APP-01 a Firebase push shows its notification and a new token is kept`() {
        appGraph()
        // Builds and creates the real service through Robolectric, so it runs its own onCreate and
        // reaches the test's Koin graph.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The gcm.n.* keys make the Firebase RemoteMessage a notification message carrying a title
        // and a body; Type and Ref1 ride beside them as data.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Bill due"); putString("gcm.n.body", "Pay by Friday")
            putString("Type", "FREE_TEXT"); putString("Ref1", "R-1")
        }))
        // android.title and android.text are the standard Notification extras keys for the title
        // and the text as drawn.
        assertEquals("Bill due", lastNotification().extras.getCharSequence("android.title").toString())
        assertEquals("Pay by Friday", lastNotification().extras.getCharSequence("android.text").toString())
        // The token is checked in prefs right after the call, so storing it must not be deferred
        // past the service's call.
        service.onNewToken("fcm-token")
        assertEquals("fcm-token", bed.prefs.notifyToken)
    }

    @Test
    fun `APP-02 a Huawei push shows its notification and a new token is kept`() {
        appGraph()
        val service = Robolectric.buildService(HuaweiPushKitService::class.java).create().get()
        // The Huawei message is built from a plain map, with lowercase type, title and body,
        // unlike the Firebase bundle's keys.
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage(
            mapOf("type" to "FREE_TEXT", "Ref1" to "R-2", "title" to "Points", "body" to "You earned 50 points")))
        assertEquals("Points", lastNotification().extras.getCharSequence("android.title").toString())
        assertEquals("You earned 50 points", lastNotification().extras.getCharSequence("android.text").toString())
        service.onNewToken("hms-token")
        assertEquals("hms-token", bed.prefs.notifyTokenHms)
    }

    @Test
    fun `APP-03 the token-connect deep link opens the merchant-link result with the approval, another link of the app's scheme the splash`() {
        appGraph()
        // The receipt stored here must match the one named in the link's query, or the result
        // would not be the approval.
        bed.prefs.pushAccountReceipts = "PAR-1"
        // The query key is results[PAR-1] with its brackets percent-encoded, mapped to APPROVED.
        val link = Uri.parse("zenrifen://mastercardtokenconnect?results%5BPAR-1%5D=APPROVED")
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue, so it is read once and
        // kept.
        val next = shadowOf(scheme).nextStartedActivity
        assertEquals(OnboardCalvaViaForDeeplinkActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("EXTRA_CONNECT_MERCHANT_RESULT", false))
        assertEquals("PAR-1", next.getStringExtra("EXTRA_PUSH_ACCOUNT_RECEIPTS"))
        // The scheme screen only routes; it finishes once it has started the next screen.
        assertEquals(true, scheme.isFinishing)
        // A link of the app's scheme with another host: the manifest gives it to the same screen, which opens the splash.
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("zenrifen://somethingelse?x=1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks the manifest's resolution: SchemeActivity is the only activity that takes a
        // browsable view of this scheme with an unknown host.
        assertEquals(listOf(SchemeActivity::class.java.name), app.packageManager.queryIntentActivities(other, 0).map { it.activityInfo.name })
        val splash = shadowOf(Robolectric.buildActivity(SchemeActivity::class.java, other).setup().get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
    }

    @Test
    fun `APP-04 the version check's shortcut menu becomes the launcher's shortcuts to the dispatcher`() {
        appGraph()
        // success()!! fails the test here if the stubbed version check returns no success.
        val menu = get<CheckAppVersionUseCase>().await(CheckAppVersionRequest("9.0.27", "1")).success()!!.shortcutMenu
        // The splash screen loads the onboarding module (its shortcut view model) as it is created.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // The splash instance is passed as the context the view model needs to publish shortcuts.
        get<ShortcutViewModel>().setupShortcut(splash, menu)
        // The shortcut work is posted to the main looper, so it is drained before the shortcut
        // manager is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Sorted by rank so the list order follows the menu's order, not the manager's return
        // order.
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.sortedBy { it.rank }
        assertEquals(listOf("PayBill", "CardInfo", "MyCoupon"), shortcuts.map { it.id })
        assertEquals(listOf("Pay bill", "Card info", "My coupons"), shortcuts.map { it.shortLabel.toString() })
        // Only the first shortcut's intent is inspected; the others are assumed to be built the
        // same way.
        val launch = shortcuts[0].intent!!
        assertEquals(ShortcutDispatcherActivity::class.java.name, launch.component!!.className)
        assertEquals("com.zenrifen.ACTION_SHORTCUT_LAUNCH", launch.action)
        assertEquals("PayBill", launch.getStringExtra("extra_action_target"))
    }

    @Test
    fun `ONB-03 the pay-bill shortcut asks for the PIN, then opens pay bill on the main screen with a payable card`() {
        appGraph()
        val shortcut = Intent(app, ShortcutDispatcherActivity::class.java)
            .setAction("com.zenrifen.ACTION_SHORTCUT_LAUNCH").putExtra("extra_action_target", "PayBill")
        val dispatcher = Robolectric.buildActivity(ShortcutDispatcherActivity::class.java, shortcut).setup().get()
        var asked: Intent? = null
        // The lambda stores the intent in the outer var because reading the shadow consumes it;
        // the loop ends once one has arrived.
        waitFor { asked = shadowOf(dispatcher).nextStartedActivity; asked != null }
        assertEquals(LoginActivity::class.java.name, asked!!.component!!.className)
        // Sends RESULT_OK as though the PIN was accepted, without running LoginActivity itself.
        shadowOf(dispatcher).receiveResult(asked, Activity.RESULT_OK, Intent())
        var next: Intent? = null
        waitFor { next = shadowOf(dispatcher).nextStartedActivity; next != null }
        assertEquals(NewDashboardActivity::class.java.name, next!!.component!!.className)
        assertEquals(true, next!!.getBooleanExtra("FLAG_OPEN_PAY_BILL", false))
        // The dispatcher must hand over a card whose isPayBillAllowed is true; !! fails if no card
        // was passed.
        val card = next!!.getParcelableExtra<CardInfo2>("EXTRA_SELECTED_CARD")!!
        assertEquals(true, card.isPayBillAllowed)
    }

    @Test
    fun `ONB-03 a shortcut that reaches the dispatcher while it is open is the one it dispatches`() {
        appGraph()
        val coupons = Intent(app, ShortcutDispatcherActivity::class.java)
            .setAction("com.zenrifen.ACTION_SHORTCUT_LAUNCH").putExtra("extra_action_target", "MyCoupon")
        // The controller is kept so newIntent reaches this same dispatcher instance rather than a
        // new one.
        val controller = Robolectric.buildActivity(ShortcutDispatcherActivity::class.java, coupons).setup()
        val dispatcher = controller.get()
        // Drains what the first (MyCoupon) dispatch started, so the later waits only see what
        // follows the new intent.
        waitFor { shadowOf(dispatcher).nextStartedActivity != null }
        // Copying coupons keeps the shortcut action and only replaces the target with PayBill.
        controller.newIntent(Intent(coupons).putExtra("extra_action_target", "PayBill"))
        var asked: Intent? = null
        waitFor { asked = shadowOf(dispatcher).nextStartedActivity; asked != null }
        shadowOf(dispatcher).receiveResult(asked, Activity.RESULT_OK, Intent())
        var next: Intent? = null
        waitFor { next = shadowOf(dispatcher).nextStartedActivity; next != null }
        // The pay-bill flag proves the later intent, not the first one, was the one dispatched.
        assertEquals(true, next!!.getBooleanExtra("FLAG_OPEN_PAY_BILL", false))
    }

    @Test
    fun `ONB-02 and LGN-04 a registered device's entry screen sends the customer to login, then to the terms, then to the app check, where the risky app on the phone is whitelisted with an OTP`() {
        appGraph()
        // The device already holds its push token (APP-01); there is no Firebase project here to ask for one.
        bed.prefs.notifyToken = "fcm-token"
        // A remote-control app on the phone, which the bank's app configuration names as risky.
        StartApp.install("com.teamviewer.quicksupport.market")
        val entry = Robolectric.buildActivity(EntryActivity::class.java, EntryActivity.createIntent(app)).setup().get()
        // startedForResult passes over earlier requests that do not match, such as a permission or
        // other screen started first.
        val loginAsk = startedForResult(entry) { it.intent.component?.className == LoginActivity::class.java.name }
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginAsk.intent).setup().get()
        typeOnPinPad(login, customer.pin)
        waitFor { login.isFinishing }
        // Returns the login screen's own result code and intent to the entry screen, as the system
        // would on its finish.
        shadowOf(entry).receiveResult(loginAsk.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val termsAsk = startedForResult(entry) { it.intent.component?.className == TermsAndConditionActivity::class.java.name }
        val terms = Robolectric.buildActivity(TermsAndConditionActivity::class.java, termsAsk.intent).setup().get()
        // Accept stays disabled until the agreement checkbox is ticked.
        assertFalse(terms.binding.btnAccept.isEnabled)
        tap(terms.binding.cbAgreeTerm)
        waitFor { terms.binding.btnAccept.isEnabled }
        tap(terms.binding.btnAccept)
        waitFor { terms.isFinishing }
        shadowOf(entry).receiveResult(termsAsk.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        // The app check is matched by request code because that is what the entry screen starts it
        // with.
        val checkAsk = startedForResult(entry) { it.requestCode == 1002 }
        val check = Robolectric.buildActivity(OnboardAppSecurityActivity::class.java, checkAsk.intent).setup().get()
        val listed = startedForResult(check) { it.requestCode == 1201 }
        val screen = Robolectric.buildActivity(AppSecurityActivity::class.java, listed.intent).setup().get()
        val rows = screen.requireViewById<RecyclerView>(R.id.rvList)
        // Without a laid-out root, the RecyclerView has no children to read or tap.
        layOut(screen)
        assertEquals(true, texts(rows).contains("TeamViewer QuickSupport"))
        // Row 0 is the select-all header, not an app.
        assertEquals(true, texts(rows.getChildAt(0)).contains("Select all"))
        // Ticking select-all marks every listed app, which is what enables Done.
        tap(rows.getChildAt(0).findViewById<CheckBox>(R.id.checkbox)!!)
        waitFor { screen.requireViewById<android.view.View>(R.id.btnDone).isEnabled }
        tap(screen.requireViewById(R.id.btnDone))
        val otp = startedForResult(screen) { it.intent.component?.className == AppSecurityOtpVerifyActivity::class.java.name }
        val otpScreen = Robolectric.buildActivity(AppSecurityOtpVerifyActivity::class.java, otp.intent).setup().get()
        // Asks the stub bank for the OTP it issued for the reference number carried in
        // launch_args.
        val code = stubs.bank.BankServer.otp(otp.intent.getParcelableExtra<com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay>("launch_args")!!.otpRefNo)
        // Picks a code sure to differ from the real one: if the real one is 000000 it types
        // 111111, otherwise 000000.
        otpScreen.binding.etOTPPin.setText(if (code == "000000") "111111" else "000000")
        // A wrong OTP shows an ErrorBottomSheet and leaves the screen open.
        waitFor { otpScreen.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertFalse(otpScreen.isFinishing)
        // The sheets are dismissed so the correct code is entered with nothing over the field.
        otpScreen.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().forEach { it.dismissNow() }
        otpScreen.binding.etOTPPin.setText(code)
        waitFor { otpScreen.isFinishing }
        shadowOf(screen).receiveResult(otp.intent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
        waitFor { screen.isFinishing }
        // The whitelist in prefs now holds the package installed above.
        assertEquals(true, bed.prefs.appWhiteList?.contains("com.teamviewer.quicksupport.market"))
        shadowOf(check).receiveResult(listed.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        // With the check passed, the entry screen signs the terms accepted before it.
        shadowOf(entry).receiveResult(checkAsk.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        // Signing is an asynchronous call, so the test waits for the stub customer to record it.
        waitFor { customer.signed.contains("TC-3") }
        assertEquals(true, customer.signed.contains("TC-3"))
    }

    @Test
    fun `LGN-01 the right PIN of a customer who signed the terms goes on to the app check, then to the consents`() {
        appGraph()
        bed.prefs.notifyToken = "fcm-token"
        // Already signed, so the entry flow skips the terms and goes straight from login to the
        // app check.
        customer.signed.add("TC-3")
        val entry = Robolectric.buildActivity(EntryActivity::class.java, EntryActivity.createIntent(app)).setup().get()
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor { asked = shadowOf(entry).nextStartedActivityForResult; asked != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, asked!!.intent).setup().get()
        // A literal PIN here, where the other tests type customer.pin.
        typeOnPinPad(login, "246810")
        waitFor { login.isFinishing }
        shadowOf(entry).receiveResult(asked!!.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        var check: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor { check = shadowOf(entry).nextStartedActivityForResult; check != null }
        assertEquals(OnboardAppSecurityActivity::class.java.name, check!!.intent.component!!.className)
        // The app check is expected under the same request code as in the registered-device test.
        assertEquals(1002, check!!.requestCode)
    }

    /** The legacy card page as the app reaches it (legacyCardPage), once its slide menu's ROW is touched. */
    private fun legacyCardPageMenuRow(row: String): CardInfoActivity {
        // legacyCardPage walks the card-link push, the login and the dashboard before the menu is
        // opened.
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, row)
        // With a condition that is already true, waitFor skips its loop and idles the main looper
        // once, running what the tap posted.
        waitFor { true }
        return page
    }

    /** The rows of [screen]'s card list as the screen lays them out. */
    private fun cardRows(screen: Activity): List<android.view.View> {
        val list = screen.requireViewById<RecyclerView>(R.id.rvListCardInfo)
        // The list fills asynchronously, so the screen is laid out again on each pass until rows
        // exist.
        waitFor { layOut(screen); list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun `APP-05 and DSH-04 the slide menu's card info row asks for a card, then opens the chosen card's page with the bank's figures`() {
        appGraph()
        val page = legacyCardPageMenuRow("Card info")
        // Read without waiting, since the helper's final idle has already run the menu's start.
        val select = shadowOf(page).nextStartedActivityForResult
        assertEquals(CardListInfoActivity::class.java.name, select.intent.component!!.className)
        // The card info row must ask for the card with this exact request code.
        assertEquals(0x2005, select.requestCode)
        val picker = Robolectric.buildActivity(CardListInfoActivity::class.java, select.intent).setup().get()
        // single() fails unless exactly one card has that product.
        val signature = customer.cards.single { it.product == "VISA SIGNATURE" }
        tap(cardRows(picker).single { texts(it).contains(signature.product) })
        waitFor { picker.isFinishing }
        shadowOf(page).receiveResult(select.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // next() reads the application's started intents, because the page starts CardInfoActivity
        // after the picker returns.
        val opened = next(CardInfoActivity::class.java)
        // Formatted with the JVM's default locale; where it groups with commas, 12345.5 becomes
        // 12,345.50.
        val balance = String.format("%,.2f", signature.available())
        waitFor { texts(opened.window.decorView).contains(balance) }
        assertEquals(true, texts(opened.window.decorView).containsAll(listOf(signature.product, balance)))
        // The page shows the card number masked, so only its last four digits are matched at the
        // end of a text.
        assertEquals(true, texts(opened.window.decorView).any { it.endsWith(signature.number.takeLast(4)) })
    }

    @Test
    fun `DSH-05 the slide menu's favourite card row offers the cards that may be the favourite and makes the one tapped the favourite`() {
        appGraph()
        // Precondition: the first card starts out as the favourite.
        assertEquals(true, customer.cards[0].favourite)
        val page = legacyCardPageMenuRow("Favourite card")
        // Built from whatever the page started next; its class is not checked first.
        val screen = Robolectric.buildActivity(FavouriteCardActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val titanium = customer.cards.single { it.product == "MASTERCARD TITANIUM" }
        // The favourite is marked on its row, so a touch on it plainly unsets it.
        val marked = cardRows(screen).filter { texts(it).contains("★ Favourite card") }
        // Exactly one row carries the mark, and it is the first card's.
        assertEquals(listOf(true), marked.map { texts(it).contains(customer.cards[0].product) })
        tap(cardRows(screen).single { texts(it).contains(titanium.product) })
        waitFor { screen.isFinishing }
        // Afterwards the titanium card is the only favourite, so the old one was unset.
        assertEquals(listOf(titanium), customer.cards.filter { it.favourite })
    }

    @Test
    fun `TCL-01 the slide menu's temporary credit row lists the usable cards and opens the request for the one tapped`() {
        appGraph()
        val page = legacyCardPageMenuRow("Temporary credit limit")
        // The page's cards are read before the picker opens, giving the expected count and first
        // card.
        val cards = page.getCards()
        val select = shadowOf(page).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(select.component!!.className) as Class<Activity>, select).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvListCardInfo)
        // measure(0, 0) passes unspecified specs; the fixed 1080 x 1920 layout then places the
        // rows.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0 }
        // The == true and == false comparisons leave out cards whose flags are null.
        assertEquals(cards.count { it.temporaryCreditLimitEnabled == true && it.isActive == true && it.isBlocked == false }, list.adapter!!.itemCount)
        // The row at position 0 must be laid out, or the view holder is null and !! fails.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)

        var started: Intent? = null
        waitFor { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(CreateTemporaryCreditActivity::class.java.name, started!!.component!!.className)
        // The request must carry the page's first card, so the first usable row is expected to be
        // cards[0].
        assertEquals(cards[0].cardNo, started!!.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")!!.cardNo)
    }
}
