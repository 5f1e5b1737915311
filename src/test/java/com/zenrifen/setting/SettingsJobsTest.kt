/*
 * Tests the settings view models directly against the bank server, without any activity. Each test
 * calls a view-model method and then calls answer on its live data, which idles the main looper
 * until the value is no longer Loading. data() and refusal() then unwrap a Success value or a
 * server error's retMsgCode. Some checks bypass the view model and await a use case fetched from
 * Koin, reading what the bank has actually stored. The customer record and the device prefs come
 * from the inherited test bed.
 */
package com.zenrifen.setting

import com.zenrifen.apilayer.ApiTestBed
import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRequest
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.retMsgCode
import com.zenrifen.apilayer.success
import com.zenrifen.lorvovo.ui.statement.LorvoVoViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.notificationsetting.ui.setting.NotificationSettingViewModel
import com.zenrifen.setting.ui.loginmethod.ChooseLoginMethodViewModel
import com.zenrifen.setting.ui.notification.SettingNotificationViewModel
import com.zenrifen.setting.ui.privacy.PrivacyPolicyViewModel
import com.zenrifen.setting.ui.statement.LorvoVoViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** The settings jobs (LVV, NTS, SET) through their view models against the bank server. */
class SettingsJobsTest : ApiLayerServerTest() {

    /** Runs the main looper until the live data holds an answer (not Loading). */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        // The loop polls for up to ten seconds, idling the main looper and sleeping 5 ms between
        // passes. If a value is still Loading at the deadline, that value is returned, and data()
        // or refusal() then fail on the cast.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops at once if the live data still holds an earlier answer. A repeated call
        // therefore depends on the view model having replaced that answer first.
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * Throws ClassCastException if the response is an Error or Loading rather than a Success.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    @Test
    fun lvv01ARegisteredEmailTurnsTheStatementChannelToEStatement() {
        val viewModel = LorvoVoViewModel(get(), get(), get())
        viewModel.getLorvoVo(LorvoVoRequest())
        // Before anything is registered, the channel is paper.
        assertEquals(true, viewModel.lorvoVoResult.answer().data().hardCopy)

        viewModel.registerStatement(RegisterStatementRequest("not-an-email", false))
        // A malformed address is refused with CC00090305 and registers nothing.
        assertEquals("CC00090305", viewModel.registerStatementResult.answer().refusal())

        viewModel.registerStatement(RegisterStatementRequest("statements@example.com", false))
        viewModel.registerStatementResult.answer().data()
        viewModel.getLorvoVo(LorvoVoRequest())
        val channel = viewModel.lorvoVoResult.answer().data()
        // After registration, emailStatus reads "2", e-statement is "true", paper is off, and the
        // address is stored.
        assertEquals(listOf("2", "true", false, "statements@example.com"),
            listOf(channel.emailStatus, channel.eStatement, channel.hardCopy, channel.email))
    }

    @Test
    fun set08EStatementNeedsAnEmailAndPaperCanBeChosenBack() {
        // The customer the bank holds no e-mail for registers this device.
        bed.register(ApiTestBed.NO_EMAIL_CITIZEN_ID)
        val viewModel = LorvoVoViewModel2(get(), get(), get())
        // The confirm button sends e-statement as "True"/"False" and hard copy as "Y"/"N".
        assertEquals("CC00090306", viewModel.updateLorvoVoUseCase.await(UpdateLorvoVoRequest("True", "N", "Y")).retMsgCode())

        viewModel.registerStatement(RegisterStatementRequest("statements@example.com", true))
        viewModel.registerStatementResult.answer().data()
        viewModel.getLorvoVo(LorvoVoRequest())
        // Registering the e-mail alone leaves paper on. E-statement is switched only by the update
        // that follows.
        assertEquals(true, viewModel.lorvoVoResult.answer().data().hardCopy)

        viewModel.updateLorvoVoUseCase.await(UpdateLorvoVoRequest("True", "N", "Y")).success()
        viewModel.getLorvoVo(LorvoVoRequest())
        assertEquals("true", viewModel.lorvoVoResult.answer().data().eStatement)
        // "False" with "Y" brings paper back.
        viewModel.updateLorvoVoUseCase.await(UpdateLorvoVoRequest("False", "Y", "Y")).success()
        viewModel.getLorvoVo(LorvoVoRequest())
        assertEquals(true, viewModel.lorvoVoResult.answer().data().hardCopy)
    }

    @Test
    fun set06TheDueDateReminderIsShownOneUpAndSentBackOneDown() {
        val viewModel = SettingNotificationViewModel(get(), get())
        viewModel.getPushSetting()
        viewModel.getPushSettingResult.answer().data()

        viewModel.dueDateDays = 4
        // Toggling the spending switch marks the settings as changed, which updatePushSetting then
        // clears.
        viewModel.onSwitchChanged("SWITCH_NOTI_TRANSACTION", !viewModel.spendingOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.hasChangesLive.value)
        viewModel.updatePushSetting()
        viewModel.updatePushSettingResult.answer().data()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.hasChangesLive.value)
        val stored = get<GetPushSettingUseCase>().await(Unit).success()
        // A screen value of 4 is stored as 3: the reminder day is sent one below what the view
        // model holds.
        assertEquals(listOf("Y", 3), listOf(stored.dueDateOn, stored.dueDateBefore))

        // Off is 0 and sends no reminder day.
        viewModel.dueDateDays = 0
        viewModel.updatePushSetting()
        viewModel.updatePushSettingResult.answer().data()
        assertNull(get<GetPushSettingUseCase>().await(Unit).success().dueDateBefore)
    }

    @Test
    fun set06AReminderBeyondTheLimitIsRefusedAndKeepsTheChange() {
        val viewModel = SettingNotificationViewModel(get(), get())
        viewModel.getPushSetting()
        viewModel.getPushSettingResult.answer().data()
        viewModel.dueDateDays = 10
        viewModel.updatePushSetting()
        // A value of 10 is refused with CC00090303, and the view model keeps 10 rather than
        // reverting it.
        assertEquals("CC00090303", viewModel.updatePushSettingResult.answer().refusal())
        assertEquals(10, viewModel.dueDateDays)
    }

    @Test
    fun nts01EmailAlertsNeedAVerifiedEmail() {
        customer.email = null
        val viewModel = NotificationSettingViewModel(get(), get(), get(), get())
        viewModel.getPushSetting()
        val push = viewModel.getPushSettingLiveData.answer().data()
        viewModel.getEmailNotification(GetEmailNotiRequest(), false)
        // With the flag false, the customer without an e-mail reads emailStatus "1", and
        // emailNotiLiveData is not filled.
        assertEquals("1", viewModel.getEmailNotiLiveData.answer().data().emailStatus)
        assertNull(viewModel.emailNotiLiveData.value)

        val request = SetEmailNotiRequest(
            push.customerPushSettingId!!, "Y", 2, "Y", null, push.noticeOn, push.noticePointOn, push.noticePointMin, true
        )
        viewModel.setEmailNotification(request)
        // Turning on e-mail alerts without a verified e-mail is refused with CC00090039.
        assertEquals("CC00090039", viewModel.setEmailNotiLiveData.answer().refusal())
    }

    @Test
    fun nts02AConfirmedEmailIsSavedAndReadBack() {
        customer.email = null
        val viewModel = NotificationSettingViewModel(get(), get(), get(), get())
        // Saving with emailStatus "N" and an address succeeds with status "0000".
        viewModel.setEmailNotification(SetEmailNotiRequest(emailStatus = "N", email = "alerts@example.com"))
        assertEquals("0000", viewModel.setEmailNotiLiveData.answer().data().status)

        // With the flag true, emailNotiLiveData is filled and shows the saved address as status
        // "2".
        viewModel.getEmailNotification(GetEmailNotiRequest(), true)
        viewModel.getEmailNotiLiveData.answer()
        val saved = viewModel.emailNotiLiveData.value!!
        assertEquals(listOf("0000", "2", "alerts@example.com"), listOf(saved.status, saved.emailStatus, saved.email))
    }

    @Test
    fun set05BiometricLogInIsStoredOnTheDeviceAndAtTheBank() {
        val viewModel = ChooseLoginMethodViewModel(bed.prefs, get())
        // The login method is written both to the device prefs and to the bank's customer record,
        // as the paired checks show.
        viewModel.setLoginMethod("Biometric")
        viewModel.loginMethodResult.answer().data()
        assertTrue(bed.prefs.isBiometricEnabled)
        assertTrue(customer.biometric)

        viewModel.setLoginMethod("PIN")
        viewModel.loginMethodResult.answer().data()
        assertFalse(bed.prefs.isBiometricEnabled)
        assertFalse(customer.biometric)
    }

    @Test
    fun set07ThePrivacyPolicyIsRead() {
        val viewModel = PrivacyPolicyViewModel(get(), bed.prefs)
        viewModel.getPrivacyPolicy()
        // Succeeds only if the answer holds a PRIVACY entry with content.
        assertNotNull(viewModel.agreementState.answer().data().PRIVACY?.content)
    }
}
