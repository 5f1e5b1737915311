/*
 * Tests the customer's notification and statement settings, messages to the bank and push
 * notifications against the bank server. It checks that each setting is stored and read back, and
 * that a refused change leaves the stored state as it was. One id, taken from the push settings,
 * is also passed when setting email notifications. Reading the push settings afterwards shows that
 * the email change clears the reminder days. The last test empties the session id and checks how
 * the resulting HTTP 403 surfaces as a failure.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.apilayer.repository.custservice.MessageTypeRequest
import com.zenrifen.apilayer.repository.custservice.PostMessageRequest
import com.zenrifen.apilayer.repository.pushnoti.DeletePushRequest
import com.zenrifen.apilayer.repository.pushnoti.GetPushRequest
import com.zenrifen.apilayer.repository.pushnoti.ReadPushRequest
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.SetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import com.zenrifen.apilayer.usecase.custservice.MessageTypeUseCase
import com.zenrifen.apilayer.usecase.custservice.PostMessageUseCase
import com.zenrifen.apilayer.usecase.pushnoti.DeletePushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.ReadPushUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

/** Notification and statement settings, messages to the bank and push notifications. */
class SettingsApiTest : ApiLayerServerTest() {

    @Test
    fun pushAndEmailSettingsAreStoredAndReadBack() {
        val getSetting = get<GetPushSettingUseCase>()
        // This id is reused for the email settings further down.
        val id = getSetting.await(Unit).success().customerPushSettingId!!
        val update = get<UpdatePushSettingUseCase>()
        // The assertion below shows the arguments set the due-date reminder on, 3 days before, and
        // the spending alert off.
        update.await(UpdatePushSettingRequest(id, "Y", "DUE", 3, "N", null, "Y", "N", null)).success()
        val after = getSetting.await(Unit).success()
        assertEquals(listOf("Y", 3, "N"), listOf(after.dueDateOn, after.dueDateBefore, after.spendingOn))
        // A reminder further before the due date than allowed is refused and changes nothing.
        assertEquals("CC00090303", update.await(UpdatePushSettingRequest(id, "Y", "DUE", 9, "Y", null, "Y", "N", null)).retMsgCode())
        // The value stored before the refused update is still 3.
        assertEquals(3, getSetting.await(Unit).success().dueDateBefore)

        get<SetEmailNotiUseCase>().await(SetEmailNotiRequest(id, "N", null, "Y", null, "Y", "N", null, true)).success()
        assertEquals(true, get<GetEmailNotiUseCase>().await(GetEmailNotiRequest()).success().emailLogAlert)
        // After the email settings are set, the push settings no longer hold a reminder day count.
        assertNull(getSetting.await(Unit).success().dueDateBefore)
    }

    @Test
    fun aRegisteredStatementEmailSwitchesToEStatements() {
        val channel = get<LorvoVoUseCase>()
        // A customer starts on paper statements.
        assertEquals(true, channel.await(LorvoVoRequest()).success().hardCopy)
        val register = get<RegisterStatementUseCase>()
        // A malformed address is refused with CC00090305.
        assertEquals("CC00090305", register.await(RegisterStatementRequest("not-an-email", false)).retMsgCode())
        register.await(RegisterStatementRequest("new.mail@example.com", false)).success()
        val now = channel.await(LorvoVoRequest()).success()
        // eStatement comes back as the string "true", while hardCopy is a Boolean.
        assertEquals(listOf("new.mail@example.com", "true", false), listOf(now.email, now.eStatement, now.hardCopy))
    }

    @Test
    fun aMessageIsFiledOnlyUnderAKnownTypeAndSubject() {
        // The first type of the English list, and that type's first subject, are the known pair
        // used for the message that is accepted.
        val type = get<MessageTypeUseCase>().await(MessageTypeRequest("EN")).success().type!!.first()
        val subject = type.subject!!.first()
        val post = get<PostMessageUseCase>()
        post.await(PostMessageRequest(subject.name, type.name, "Demo Customer", "My card was not delivered")).success()
        assertEquals("CC00090308", post.await(PostMessageRequest("No such subject", type.name, "Demo Customer", "Hello")).retMsgCode())
    }

    @Test
    fun notificationsAreMarkedReadAndDeletedAndNeedASession() {
        val getPush = get<GetPushUseCase>()
        val messages = getPush.await(GetPushRequest()).success().message!!
        // Every notification starts unread.
        assertTrue(messages.all { it.isRead == "N" })
        // Destructuring needs at least two notifications; the check below also expects no more
        // than two.
        val (first, second) = messages.map { it.customerNotificationId!! }
        get<ReadPushUseCase>().await(ReadPushRequest(listOf(first))).success()
        val delete = get<DeletePushUseCase>()
        assertEquals("0000", delete.await(DeletePushRequest(listOf(second))).success().status)
        // After one is read and the other deleted, only the first remains, now marked "Y".
        assertEquals(listOf(first to "Y"), getPush.await(GetPushRequest()).success().message!!.map { it.customerNotificationId to it.isRead })
        // Deleting an id that is already gone is refused with CC00090019.
        assertEquals("CC00090019", delete.await(DeletePushRequest(listOf(second))).retMsgCode())

        // Without a session the server answers HTTP 403, which maps to a ServerError told by the status.
        bed.prefs.sessionId = ""
        // The casts throw if the call does not end as a ServerError.
        val failure = (getPush.await(GetPushRequest()) as Result.Error).failure as Failure.ServerError
        assertEquals(listOf("403", "161005"), listOf(failure.message, failure.formData?.retMsgCode))
    }
}
