/*
 * Drives the settings screens under Robolectric, reaching each the way a user would: from the main
 * screen's More tab or from the legacy card page's slide menu. Each step follows the same pattern.
 * A touch starts an intent, which is captured with next or startedForResult. The test then builds
 * the started activity itself with open. For screens started for a result, resultFor passes the
 * child's result code and intent back to the caller by hand. The PIN helpers must run in the order
 * oldPin, newPin, otp, because the OTP reference comes from newPin and otp checks the inherited
 * customer's PIN against the old one. Outcomes are checked on screen and in the bank stub's
 * customer record.
 */
package com.zenrifen.setting

import com.zenrifen.typeOnPinPad
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.setting.ui.SettingFragment
import com.zenrifen.setting.ui.privacy.PrivacyPolicyActivity
import com.zenrifen.legacyCardPage
import com.zenrifen.slideMenuRow
import com.zenrifen.lorvovo.ui.statement.LorvoVoActivity
import com.zenrifen.started
import com.zenrifen.startedForResult
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.zenrifen.apilayer.ApiTestBed
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.core.widget.CustomSwitch
import com.zenrifen.setting.ui.statement.AddNewEmailActivity
import com.zenrifen.setting.ui.statement.LorvoVoSettingActivity
import com.zenrifen.setting.ui.statement.SelectLorvoVoActivity
import ui.binding2.ContactEditBinding
import org.koin.core.component.get
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.setup.SetupPinActivity
import com.zenrifen.lorvovo.ui.email.ConfirmEmailActivity
import com.zenrifen.onboard.ui.opt.verify.ChangeATMPinOtpVerifyActivity
import com.zenrifen.personalinfo.ui.onboard.OnboardChangePinActivity
import com.zenrifen.setting.ui.contact.email.EmailContactActivity
import com.zenrifen.setting.ui.contact.main.MainContactActivity
import com.zenrifen.setting.ui.login.MenuLoginSettingActivity
import com.zenrifen.tap
import com.zenrifen.touchOnScreen
import com.zenrifen.waitFor
import databinding.ActivityContactEmailBinding
import databinding.ActivityOnboardChangePinBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.bank.BankServer
import ui.binding2.ThreeLayoutBinding
import ui.binding2.ThreeSettingBinding

/** The settings screens as the settings menu and slide menu open them, against the bank server. */
class SettingScreenTest : MainScreenTest() {

    /**
     * Builds the activity from the captured intent and runs it through setup() to the resumed
     * state, so the test gets a fresh instance for each intent it hands in.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The main screen's More tab, its bottom-bar item touched, and the screen that the tab's row ITEM opens on a touch. */
    private fun fromMore(item: Int): Intent {
        val main = openMainScreen()
        tap(main.requireViewById<BottomNavigationView>(R.id.nav_bottom).findViewById<View>(R.id.more)!!)
        // The tab touch may not attach the settings fragment at once, and requireView below would
        // fail on a fragment that is not yet resumed.
        waitFor { main.supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        // single() fails if the More tab holds no SettingFragment or more than one.
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        tap(settings.requireView().requireViewById(item))
        return next(main)
    }

    private fun next(activity: Activity): Intent {
        // peekNextStartedActivity only looks at the queue, while nextStartedActivity removes the
        // intent it returns. Each started intent is therefore read once, and a second call waits
        // for a later start.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `SET-02 the contact page dials the bank and opens the e-mail form`() {
        val contact = open<MainContactActivity>(fromMore(R.id.itemContactKTC))
        val binding = contact.binding as ThreeLayoutBinding
        // The third row starts a dial intent. Only its action and its tel scheme are checked, not
        // the number.
        tap(binding.thirdLayout)
        val dial = next(contact)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        tap(binding.secondLayout)
        assertEquals(EmailContactActivity::class.java.name, next(contact).component!!.className)
    }

    /** The e-mail form as the contact page opens it on a touch. */
    private fun emailForm(): EmailContactActivity {
        val contact = open<MainContactActivity>(fromMore(R.id.itemContactKTC))
        tap((contact.binding as ThreeLayoutBinding).secondLayout)
        return open(next(contact))
    }

    @Test
    fun `SET-03 a message with a topic and subject is sent to the bank`() {
        val screen = emailForm()
        val binding = screen.binding as ActivityContactEmailBinding
        // Both the prefilled address and the loaded topic list are needed before the sheets can be
        // opened and the address compared.
        waitFor { binding.edtInputSelectEmailAddr.editText.isNotEmpty() && screen.typeItems.isNotEmpty() }
        assertEquals(customer.email, binding.edtInputSelectEmailAddr.editText)
        // Submit stays disabled until a type, a subject and a message are all set, as the check
        // after the two picks shows.
        assertFalse(binding.btnSubmit.isEnabled)

        fun pick(name: String) {
            // last() takes the most recently added selector sheet, so the subject sheet is found
            // rather than the earlier type sheet.
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CommonSelectorBottomSheetFragment>().last()
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            // A RecyclerView creates its child rows only during layout, so it is measured and laid
            // out by hand; without this, childCount is 0 and no row can match.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            // findViewsWithText matches case-insensitively on contained text. A row is chosen if
            // any view inside it shows the name, and the error message reports the row count,
            // whether the sheet is attached, and the adapter's item count.
            val row = rows.firstOrNull { v -> ArrayList<View>().also { v.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
                ?: throw AssertionError("no $name among ${rows.size} rows of ${sheet.isAdded} ${list.adapter?.itemCount}")
            tap(row)
            waitFor { true }
        }
        tap(binding.edtInputSelectType); waitFor { true }
        pick("Payment")
        tap(binding.edtInputSelectSubject); waitFor { true }
        pick("Direct debit")
        binding.edtMessage.setText("Please stop the direct debit of my old account.")
        assertTrue(binding.btnSubmit.isEnabled)

        tap(binding.btnSubmit)
        // In this flow a successful send is reported through an ErrorBottomSheetFragment,
        // identified by its CKTC_11 text.
        waitFor { screen.supportFragmentManager.fragments.any { it is ErrorBottomSheetFragment } }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>().single()
        assertTrue(screen.getString(R.string.CKTC_11) in texts(sheet.requireView()))
    }

    @Test
    fun `SET-03 a topic sheet open when the form is recreated closes, as it has lost its list`() {
        val contact = open<MainContactActivity>(fromMore(R.id.itemContactKTC))
        tap((contact.binding as ThreeLayoutBinding).secondLayout)
        val form = Robolectric.buildActivity(EmailContactActivity::class.java, next(contact)).setup()
        waitFor { form.get().typeItems.isNotEmpty() }
        tap((form.get().binding as ActivityContactEmailBinding).edtInputSelectType); waitFor { true }
        assertTrue(form.get().supportFragmentManager.fragments.any { it is CommonSelectorBottomSheetFragment })
        // After recreation, the recreated form no longer shows the selector sheet that was open
        // before.
        form.recreate(); waitFor { true }
        assertFalse(form.get().supportFragmentManager.fragments.any { it is CommonSelectorBottomSheetFragment })
    }

    /** The screen's result handed to its caller, as the system hands it back once the screen has finished. */
    private fun resultFor(caller: Activity, asked: ShadowActivity.IntentForResult, screen: Activity) {
        // The screen's result code and intent are read only once it is finishing, so they are
        // final before receiveResult delivers them under the original request's intent.
        waitFor { screen.isFinishing }
        shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { true }
    }

    /** The old PIN on the PIN screen: a wrong one first, which keeps it open, then the right one. */
    private fun oldPin(pinAsk: ShadowActivity.IntentForResult): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, pinAsk.intent).setup().get()
        // The first entry differs from the correct PIN, 246810, which otp later asserts is still
        // the customer's PIN.
        typeOnPinPad(login, "135790")
        waitFor { login.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertFalse(login.isFinishing)
        // dismissNow removes the error sheet at once, before the second entry is typed.
        login.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().forEach { it.dismissNow() }
        typeOnPinPad(login, "246810")
        return login
    }

    /** The new PIN twice; gives back the reference of the OTP the bank sent for it. */
    private fun newPin(caller: Activity, newPinAsk: ShadowActivity.IntentForResult): String {
        val setup = Robolectric.buildActivity(SetupPinActivity::class.java, newPinAsk.intent).setup().get()
        // The same new PIN is typed twice, as entry and confirmation; otp and the final checks
        // expect 975312.
        typeOnPinPad(setup, "975312")
        typeOnPinPad(setup, "975312")
        resultFor(caller, newPinAsk, setup)
        // The setup screen's result carries the bank's change-PIN response, and its OTP reference
        // is what BankServer.otp uses to look up the real code.
        return shadowOf(setup).resultIntent.getParcelableExtra<ChangePinRequestResponse>("EXTRA_CHANGE_PIN_OTP_RESPONSE")!!.otpRefNo!!
    }

    /** The OTP screen of the change: a wrong code first, whose sheet keeps the PIN as it was, then the bank's code. */
    private fun otp(intent: Intent, ref: String): ChangeATMPinOtpVerifyActivity {
        val otp = open<ChangeATMPinOtpVerifyActivity>(intent)
        val code = BankServer.otp(ref)
        // The wrong code is whichever of 000000 and 111111 differs from the real code, so it is
        // always wrong. For example, a real code of 000000 types 111111, and any other code types
        // 000000.
        otp.binding.etOTPPin.setText(if (code == "000000") "111111" else "000000")
        waitFor { otp.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        val sheet = otp.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().single()
        assertEquals(otp.getString(R.string.OTP_ERR_001), sheet.title)
        // The rejected code must leave the PIN at its old value.
        assertEquals("246810", customer.pin)
        // The positive button closes the error sheet before the real code is entered. The screen
        // then finishes, and its result is delivered by the caller's resultFor.
        tap(sheet.requireView().requireViewById(R.id.btnPositive))
        otp.binding.etOTPPin.setText(code)
        waitFor { otp.isFinishing }
        return otp
    }

    @Test
    fun `SET-04 login settings change the PIN through the old PIN, the new PIN and its OTP`() {
        val menu = open<MenuLoginSettingActivity>(fromMore(R.id.itemLogin))
        tap((menu.binding as ThreeSettingBinding).secondSetting)
        // In this flow the login-settings menu asks for the old PIN with 1201, the new PIN with
        // 1200, and the OTP with 1202. PIN-01 swaps the first two codes.
        val pinAsk = startedForResult(menu) { it.intent.component?.className == LoginActivity::class.java.name }
        assertEquals(1201, pinAsk.requestCode)
        val login = oldPin(pinAsk)
        // The new PIN's start (the PIN screen may start another one before it).
        val newPinAsk = startedForResult(login) { it.intent.component?.className == SetupPinActivity::class.java.name }
        assertEquals(1200, newPinAsk.requestCode)
        // The new PIN's result goes to the PIN screen, which started it. Only then does the PIN
        // screen's own result go back to the menu, which then starts the OTP screen.
        val ref = newPin(login, newPinAsk)
        resultFor(menu, pinAsk, login)
        val otpAsk = startedForResult(menu) { it.intent.component?.className == ChangeATMPinOtpVerifyActivity::class.java.name }
        assertEquals(1202, otpAsk.requestCode)
        resultFor(menu, otpAsk, otp(otpAsk.intent, ref))
        waitFor { menu.isFinishing }
        // The menu itself finishes with RESULT_OK once the OTP result arrives.
        assertEquals(Activity.RESULT_OK, shadowOf(menu).resultCode)
        assertEquals("975312", customer.pin)
    }

    @Test
    fun `SET-04 the old PIN screen's back arrow closes it as cancelled`() {
        val menu = open<MenuLoginSettingActivity>(fromMore(R.id.itemLogin))
        tap((menu.binding as ThreeSettingBinding).secondSetting)
        val pinAsk = startedForResult(menu) { it.intent.component?.className == LoginActivity::class.java.name }
        val login = open<LoginActivity>(pinAsk.intent)
        // The back arrow must finish the PIN screen with RESULT_CANCELED rather than leave it
        // open.
        tap(login.requireViewById(R.id.ivBack))
        waitFor { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)
    }

    /** The legacy card page as the app reaches it (legacyCardPage), and the screen its slide menu's ROW opens on a touch. */
    private fun fromSlideMenu(row: String): Intent {
        // Set before the page is built, since the slide-menu rows are named here by their English
        // labels.
        bed.prefs.defaultLanguage = "EN"
        // The legacy card page is reached with the customer's current PIN.
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, row)
        return started(page)
    }

    @Test
    fun `PIN-01 personal info asks the old PIN, then the new PIN and its OTP`() {
        val screen = open<OnboardChangePinActivity>(fromSlideMenu("Personal info"))
        tap((screen.binding as ActivityOnboardChangePinBinding).clChangePin)
        val pinAsk = startedForResult(screen) { it.intent.component?.className == LoginActivity::class.java.name }
        // Here the old PIN is asked for with 1200 and the new PIN with 1201. The old-PIN result is
        // handed back to this screen, which starts the new PIN itself.
        assertEquals(1200, pinAsk.requestCode)
        resultFor(screen, pinAsk, oldPin(pinAsk))
        val newPinAsk = startedForResult(screen) { it.intent.component?.className == SetupPinActivity::class.java.name }
        assertEquals(1201, newPinAsk.requestCode)
        val ref = newPin(screen, newPinAsk)
        var otpIntent: Intent? = null
        // Each nextStartedActivity call removes one intent and returns null once the queue is
        // empty, which ends the sequence. All intents started so far are drained, the first one
        // for the OTP screen is kept, and `?: otpIntent` preserves one found on an earlier pass.
        waitFor { otpIntent = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == ChangeATMPinOtpVerifyActivity::class.java.name } ?: otpIntent; otpIntent != null }
        otp(otpIntent!!, ref)
        assertEquals("975312", customer.pin)
    }

    @Test
    fun `SET-07 the More tab's privacy row shows the bank's privacy notice`() {
        val policy = open<PrivacyPolicyActivity>(fromMore(R.id.itemPDPA))
        val page = policy.requireViewById<WebView>(R.id.webTermCondition)
        // The shadow WebView records the last loadDataWithBaseURL call, so the page's HTML can be
        // checked without rendering it.
        waitFor { shadowOf(page).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Privacy notice"))
    }

    @Test
    fun `LVV-01 the slide menu's statement channel sends nothing unchanged and turns the e-statement on for the customer's cards`() {
        val channel = open<LorvoVoActivity>(fromSlideMenu("Statement channel"))
        // A non-null emailStatus shows that the statement channel has been loaded from the bank.
        waitFor { channel.emailStatus != null }
        val submit = channel.requireViewById<View>(R.id.btnSubmit)
        // Submit stays disabled while nothing has changed.
        assertFalse(submit.isEnabled)
        val eStatement = channel.requireViewById<CustomSwitch>(R.id.switchEStatement)
        val paper = channel.requireViewById<CustomSwitch>(R.id.switchHardCopy)
        // The switch is driven through its inner btnSwitch view with touchOnScreen rather than
        // tap.
        touchOnScreen(eStatement.findViewById<View>(R.id.btnSwitch)!!)
        // Turning e-statement on switches paper off and enables submit.
        assertEquals(listOf(true, false, true), listOf(eStatement.getSwitchState(), paper.getSwitchState(), submit.isEnabled))
        tap(submit)
        waitFor { channel.supportFragmentManager.fragments.any { it is CustomDialog } }
        // The channel is read straight from the use case through Koin, bypassing the screen.
        // eStatement comes back as the string "true" and hardCopy as a Boolean.
        val channelNow = get<LorvoVoUseCase>().await(LorvoVoRequest()).success()
        assertEquals(listOf("true", false), listOf(channelNow.eStatement, channelNow.hardCopy))
    }

    @Test
    fun `SET-08 the More tab's statement channel adds an e-mail for a customer the bank holds none for`() {
        // The customer the bank holds no e-mail for registers this device.
        bed.register(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        customer = BankServer.bank().byCitizen(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        val channels = open<LorvoVoSettingActivity>(fromMore(R.id.itemStatement))
        // The first setting row opens the channel selection screen.
        tap((channels.binding as ThreeSettingBinding).firstSetting)
        val select = open<SelectLorvoVoActivity>(next(channels))
        val post = select.requireViewById<View>(R.id.itemPostalMailSms).findViewById<SwitchCompat>(R.id.swToggle)!!
        // With no e-mail at the bank, post stays on and cannot be turned off.
        waitFor { post.isChecked && !post.isEnabled }
        tap(select.requireViewById<View>(R.id.itemEmail).findViewById<View>(R.id.swToggle)!!)
        // Turning on e-mail for a customer without an address starts the add-e-mail form for a
        // result.
        val asked = startedForResult(select) { it.intent.component?.className == AddNewEmailActivity::class.java.name }
        val add = open<AddNewEmailActivity>(asked.intent)
        val form = add.binding as ContactEditBinding
        form.firstInput.findViewById<EditText>(R.id.edtInput)!!.setText("statements@example.com")
        form.secondInput.findViewById<EditText>(R.id.edtInput)!!.setText("statements@example.co")
        // The confirmation differs from the address (".co" against ".com"), so the button stays
        // disabled until the two match.
        assertFalse(form.button.isEnabled)
        form.secondInput.findViewById<EditText>(R.id.edtInput)!!.setText("statements@example.com")
        assertTrue(form.button.isEnabled)
        tap(form.button)
        waitFor { add.supportFragmentManager.fragments.any { it is ErrorBottomSheetFragment } }
        // The bank stub already holds the new address when the result sheet appears, before it is
        // dismissed.
        assertEquals("statements@example.com", customer.email)
        tap(add.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>().single().requireView().requireViewById(R.id.btnPositive))
        resultFor(select, asked, add)
        // Reloaded from the bank: the e-mail row shows the new address.
        waitFor { "statements@example.com" in texts(select.window.decorView) }
        // The message argument prints every text on screen if the address is missing.
        assertTrue(texts(select.window.decorView).toString(), "statements@example.com" in texts(select.window.decorView))
        // With an e-mail on file, post can be switched too.
        assertTrue(post.isEnabled)
    }

    @Test
    fun `LVV-02 a confirmed statement e-mail is registered and handed back with the channel`() {
        // The customer the bank holds no e-mail for registers this device.
        bed.register(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        customer = BankServer.bank().byCitizen(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        val channel = open<LorvoVoActivity>(fromSlideMenu("Statement channel"))
        val eStatement = channel.requireViewById<View>(R.id.switchEStatement).findViewById<View>(R.id.btnSwitch)!!
        waitFor { channel.emailStatus != null }
        touchOnScreen(eStatement)
        val emailAsk = startedForResult(channel) { it.intent.component?.className == ConfirmEmailActivity::class.java.name }
        // The statement screen asks for the e-mail with request code 1001.
        assertEquals(1001, emailAsk.requestCode)
        val screen = open<ConfirmEmailActivity>(emailAsk.intent)
        screen.binding.edtEmail.setText("statements@example.com")
        screen.binding.edtConfirmEmail.setText("statements@example.co")
        assertFalse(screen.binding.btnSubmit.isEnabled)
        screen.binding.edtConfirmEmail.setText("statements@example.com")
        assertTrue(screen.binding.btnSubmit.isEnabled)

        tap(screen.binding.btnSubmit)
        waitFor { screen.supportFragmentManager.fragments.any { it is CustomDialog } }
        assertEquals("statements@example.com", customer.email)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().single()
        // The expected expiry is today plus seven days, written as two-digit day, two-digit month
        // and four-digit year, separated by slashes.
        val expiry = java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // The dialog must show the RGST_060 text, a space, and the expiry.
        assertTrue(texts(dialog.requireView()).toString(), screen.getString(R.string.RGST_060) + " " + expiry in texts(dialog.requireView()))
        tap(dialog.requireView().requireViewById(R.id.btnPositive))
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The result hands back both the address and the same expiry under EXTRA_EMAIL and
        // EXTRA_EXPIRED_DATE.
        assertEquals("statements@example.com", shadowOf(screen).resultIntent.getStringExtra("EXTRA_EMAIL"))
        assertEquals(expiry, shadowOf(screen).resultIntent.getStringExtra("EXTRA_EXPIRED_DATE"))
        shadowOf(channel).receiveResult(emailAsk!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { true }
        // Once the result is delivered, the statement screen shows the STMC_029 text followed by
        // the new address.
        assertTrue(channel.getString(R.string.STMC_029) + " statements@example.com" in texts(channel.window.decorView))
    }

    @Test
    fun `LVV-03 a statement e-mail confirmed for a customer with cards in use turns the e-statement on`() {
        // The same customer without an e-mail as LVV-02. Here the bank's stored channel is checked
        // instead of the screen's result.
        bed.register(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        customer = BankServer.bank().byCitizen(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        val channel = open<LorvoVoActivity>(fromSlideMenu("Statement channel"))
        waitFor { channel.emailStatus != null }
        touchOnScreen(channel.requireViewById<View>(R.id.switchEStatement).findViewById<View>(R.id.btnSwitch)!!)
        val emailAsk = startedForResult(channel) { it.intent.component?.className == ConfirmEmailActivity::class.java.name }
        val screen = open<ConfirmEmailActivity>(emailAsk.intent)
        screen.binding.edtEmail.setText("statements@example.com")
        screen.binding.edtConfirmEmail.setText("statements@example.com")
        tap(screen.binding.btnSubmit)
        waitFor { screen.supportFragmentManager.fragments.any { it is CustomDialog } }
        val channelNow = get<LorvoVoUseCase>().await(LorvoVoRequest()).success()
        assertEquals(listOf("true", false), listOf(channelNow.eStatement, channelNow.hardCopy))
    }
}
