package com.zenrifen.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.setting.ui.SettingFragment
import com.zenrifen.setting.ui.privacy.PrivacyPolicyActivity
import android.widget.Button
import com.zenrifen.legacyCardPage
import com.zenrifen.slideMenuRow
import com.zenrifen.lorvovo.ui.statement.LorvoVoActivity
import com.zenrifen.started
import com.zenrifen.startedForResult
import androidx.recyclerview.widget.RecyclerView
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
import java.time.Duration
import ui.binding2.ThreeLayoutBinding
import ui.binding2.ThreeSettingBinding

/** P07's screens as the settings menu and slide menu open them, against the bank server. */
class SettingScreenTest : MainScreenTest() {

    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The main screen's More tab, its bottom-bar item touched, and the screen that the tab's row ITEM opens on a touch. */
    private fun fromMore(item: Int): Intent {
        val main = openMainScreen()
        tap(main.requireViewById<BottomNavigationView>(R.id.nav_bottom).findViewById<View>(R.id.more)!!)
        waitFor { main.supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        tap(settings.requireView().requireViewById(item))
        return next(main)
    }

    private fun next(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `SET-02 the contact page dials the bank and opens the e-mail form`() {
        val contact = open<MainContactActivity>(fromMore(R.id.itemContactKTC))
        val binding = contact.binding as ThreeLayoutBinding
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
        waitFor { binding.edtInputSelectEmailAddr.editText.isNotEmpty() && screen.typeItems.isNotEmpty() }
        assertEquals(customer.email, binding.edtInputSelectEmailAddr.editText)
        assertFalse(binding.btnSubmit.isEnabled)

        fun pick(name: String) {
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CommonSelectorBottomSheetFragment>().last()
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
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
        waitFor { screen.supportFragmentManager.fragments.any { it is ErrorBottomSheetFragment } }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>().single()
        assertTrue(screen.getString(R.string.CKTC_11) in texts(sheet.requireView()))
    }

    /** Taps each digit on the screen's PIN pad as a finger does. */
    private fun typePin(screen: Activity, pin: String) {
        val keys = mutableListOf<Button>()
        fun collect(view: View) {
            if (view is Button && view.text.length == 1 && view.text[0].isDigit()) keys += view
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        waitFor { screen.findViewById<View>(R.id.numPad) != null }
        // A key drops a second press within 800 ms by the wall clock; the pad clears a reported PIN 300 ms later.
        Thread.sleep(900)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The pad on top: a confirm step is added over the first entry.
        fun pads(view: View): List<View> = (if (view.id == R.id.numPad) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { pads(group.getChildAt(it)) } }.orEmpty())
        collect(pads(screen.window.decorView).last())
        pin.forEach { digit -> tap(keys.first { it.text.toString() == digit.toString() }) }
        waitFor { true }
    }

    /**
     * The screen's result handed to its caller for the request code, as the system hands it back once the screen
     * has finished. (shadowOf().receiveResult finds the code by the intent, and after the main screen has opened it
     * hands the caller another code for the log-in intent.)
     */
    private fun resultFor(caller: Activity, asked: ShadowActivity.IntentForResult, screen: Activity) {
        waitFor { screen.isFinishing }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(caller, asked.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { true }
    }

    /** The old PIN on the PIN screen: a wrong one first, which keeps it open, then the right one. */
    private fun oldPin(pinAsk: ShadowActivity.IntentForResult): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, pinAsk.intent).setup().get()
        typePin(login, "135790")
        waitFor { login.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        assertFalse(login.isFinishing)
        login.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().forEach { it.dismissNow() }
        typePin(login, "246810")
        return login
    }

    /** The new PIN twice; gives back the reference of the OTP the bank sent for it. */
    private fun newPin(caller: Activity, newPinAsk: ShadowActivity.IntentForResult): String {
        val setup = Robolectric.buildActivity(SetupPinActivity::class.java, newPinAsk.intent).setup().get()
        typePin(setup, "975312")
        typePin(setup, "975312")
        resultFor(caller, newPinAsk, setup)
        return shadowOf(setup).resultIntent.getParcelableExtra<ChangePinRequestResponse>("EXTRA_CHANGE_PIN_OTP_RESPONSE")!!.otpRefNo!!
    }

    @Test
    fun `SET-04 login settings change the PIN through the old PIN, the new PIN and its OTP`() {
        val menu = open<MenuLoginSettingActivity>(fromMore(R.id.itemLogin))
        tap((menu.binding as ThreeSettingBinding).secondSetting)
        val pinAsk = shadowOf(menu).nextStartedActivityForResult
        assertEquals(1201, pinAsk.requestCode)
        val login = oldPin(pinAsk)
        // The new PIN's start (the PIN screen may start another one before it).
        val newPinAsk = startedForResult(login) { it.intent.component?.className == SetupPinActivity::class.java.name }
        assertEquals(1200, newPinAsk.requestCode)
        val ref = newPin(login, newPinAsk)
        resultFor(menu, pinAsk, login)
        val otpAsk = shadowOf(menu).nextStartedActivityForResult
        assertEquals(1202, otpAsk.requestCode)
        val otp = Robolectric.buildActivity(ChangeATMPinOtpVerifyActivity::class.java, otpAsk.intent).setup().get()
        otp.binding.etOTPPin.setText(BankServer.otp(ref))
        resultFor(menu, otpAsk, otp)
        waitFor { menu.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(menu).resultCode)
        assertEquals("975312", customer.pin)
    }

    /** The legacy card page as the app reaches it (legacyCardPage), and the screen its slide menu's ROW opens on a touch. */
    private fun fromSlideMenu(row: String): Intent {
        bed.prefs.defaultLanguage = "EN"
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, row)
        return started(page)
    }

    @Test
    fun `PIN-01 personal info asks the old PIN, then the new PIN and its OTP`() {
        val screen = open<OnboardChangePinActivity>(fromSlideMenu("Personal info"))
        tap((screen.binding as ActivityOnboardChangePinBinding).clChangePin)
        val pinAsk = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1200, pinAsk.requestCode)
        val login = oldPin(pinAsk)
        waitFor { login.isFinishing }
        shadowOf(screen).receiveResult(pinAsk.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        waitFor { true }
        val newPinAsk = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1201, newPinAsk.requestCode)
        val ref = newPin(screen, newPinAsk)
        val otp = Robolectric.buildActivity(ChangeATMPinOtpVerifyActivity::class.java,
            generateSequence { shadowOf(screen).nextStartedActivity }.last { it.component?.className == ChangeATMPinOtpVerifyActivity::class.java.name }).setup().get()
        otp.binding.etOTPPin.setText(BankServer.otp(ref))
        waitFor { otp.isFinishing }
        assertEquals("975312", customer.pin)
    }

    @Test
    fun `SET-07 the More tab's privacy row shows the bank's privacy notice`() {
        val policy = open<PrivacyPolicyActivity>(fromMore(R.id.itemPDPA))
        val page = policy.requireViewById<WebView>(R.id.webTermCondition)
        waitFor { shadowOf(page).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Privacy notice"))
    }

    @Test
    fun `LVV-02 a confirmed statement e-mail is registered and handed back with the channel`() {
        customer.email = null
        val channel = open<LorvoVoActivity>(fromSlideMenu("Statement channel"))
        val eStatement = channel.requireViewById<View>(R.id.switchEStatement).findViewById<View>(R.id.btnSwitch)!!
        waitFor { channel.emailStatus != null }
        tap(eStatement)
        val emailAsk = startedForResult(channel) { it.intent.component?.className == ConfirmEmailActivity::class.java.name }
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
        val expiry = java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertTrue(texts(dialog.requireView()).toString(), screen.getString(R.string.RGST_060) + " " + expiry in texts(dialog.requireView()))
        tap(dialog.requireView().requireViewById(R.id.btnPositive))
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("statements@example.com", shadowOf(screen).resultIntent.getStringExtra("EXTRA_EMAIL"))
        assertEquals(expiry, shadowOf(screen).resultIntent.getStringExtra("EXTRA_EXPIRED_DATE"))
        shadowOf(channel).receiveResult(emailAsk!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { true }
        assertTrue(channel.getString(R.string.STMC_029) + " statements@example.com" in texts(channel.window.decorView))
    }
}
