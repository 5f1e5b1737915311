package com.zenrifen.setting

import com.zenrifen.FeatureModules
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.lorvovo.di.LorvoVoModule
import com.zenrifen.lorvovo.ui.email.ConfirmEmailActivity
import com.zenrifen.onboard.ui.opt.verify.ChangeATMPinOtpVerifyActivity
import com.zenrifen.personalinfo.ui.onboard.OnboardChangePinActivity
import com.zenrifen.setting.ui.contact.email.EmailContactActivity
import com.zenrifen.setting.ui.contact.main.MainContactActivity
import com.zenrifen.setting.ui.login.MenuLoginSettingActivity
import databinding.ActivityContactEmailBinding
import databinding.ActivityOnboardChangePinBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.binding2.ThreeLayoutBinding
import ui.binding2.ThreeSettingBinding

/** P07's screens as the settings menu and slide menu open them, against the bank server. */
class SettingScreenTest : MainScreenTest() {

    private inline fun <reified A : Activity> open(intent: Intent = Intent(controller.get(), A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun next(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * An OK result for the request code, as the system hands it back. (shadowOf().receiveResult finds the code by
     * the intent, and after the main screen has opened it hands this screen another code for the log-in intent.)
     */
    private fun deliver(activity: Activity, requestCode: Int, data: Intent?) {
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, requestCode, Activity.RESULT_OK, data)
    }

    @Test
    fun `SET-02 the contact page dials the bank and opens the e-mail form`() {
        openMainScreen()
        val contact = open<MainContactActivity>()
        val binding = contact.binding as ThreeLayoutBinding
        tap(binding.thirdLayout)
        val dial = next(contact)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        tap(binding.secondLayout)
        assertEquals(EmailContactActivity::class.java.name, next(contact).component!!.className)
    }

    @Test
    fun `SET-03 a message with a topic and subject is sent to the bank`() {
        openMainScreen()
        val screen = open<EmailContactActivity>()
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

    @Test
    fun `SET-04 login settings change the PIN through the old PIN, the OTP and the security step`() {
        openMainScreen()
        val menu = open<MenuLoginSettingActivity>()
        tap((menu.binding as ThreeSettingBinding).secondSetting)
        val pin = shadowOf(menu).nextStartedActivityForResult
        assertEquals(1201, pin.requestCode)
        assertTrue(pin.intent.getBooleanExtra("EXTRA_CHANGE_PIN", false))
        val otp = ChangePinRequestResponse(status = "0000", otpRefNo = "REF1", mobileNo = "0812345678", otpSystemRefNo = "SYS1")
        deliver(menu, 1201, Intent().putExtra("EXTRA_CHANGE_PIN_OTP_RESPONSE", otp))
        val security = shadowOf(menu).nextStartedActivityForResult
        assertEquals(ChangeATMPinOtpVerifyActivity::class.java.name, security.intent.component!!.className)
        assertEquals(1202, security.requestCode)
        deliver(menu, 1202, null)
        assertTrue(menu.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(menu).resultCode)
    }

    @Test
    fun `PIN-01 personal info asks the old PIN, then an OTP to change it, then the security step`() {
        val main = openMainScreen()
        val screen = open<OnboardChangePinActivity>(Intent(main, OnboardChangePinActivity::class.java))
        tap((screen.binding as ActivityOnboardChangePinBinding).clChangePin)
        val pinEntry = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1200, pinEntry.requestCode)
        shadowOf(screen).receiveResult(pinEntry.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_OLD_PIN", "135790"))
        val otp = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1201, otp.requestCode)
        assertEquals("135790", otp.intent.getStringExtra("EXTRA_OLD_PIN"))
        val answer = ChangePinRequestResponse(status = "0000", otpRefNo = "REF1", mobileNo = "0812345678", otpSystemRefNo = "SYS1")
        shadowOf(screen).receiveResult(otp.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_CHANGE_PIN_OTP_RESPONSE", answer))
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertEquals(started.toString(), ChangeATMPinOtpVerifyActivity::class.java.name, started.first().component!!.className)
        assertEquals("CHANGE_PIN", started.first().getStringExtra("EXTRA_OTP_FLOW_TYPE"))
    }

    @Test
    fun `LVV-02 a confirmed statement e-mail is registered and handed back with the channel`() {
        openMainScreen()
        FeatureModules.load(LorvoVoModule)
        customer.email = null
        val screen = open<ConfirmEmailActivity>(Intent(controller.get(), ConfirmEmailActivity::class.java).putExtra("HARD_COPY_FLAG", false))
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
        dialog.positiveListener!!.invoke()
        assertTrue(screen.isFinishing)
        assertEquals("statements@example.com", shadowOf(screen).resultIntent.getStringExtra("EXTRA_EMAIL"))
        assertEquals(expiry, shadowOf(screen).resultIntent.getStringExtra("EXTRA_EXPIRED_DATE"))
    }
}
