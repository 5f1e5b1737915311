/*
 * Drives the inbox view model against the bank server through three helpers: idleUntil turns the
 * main looper until a condition holds, answer waits for a stream's first value other than Loading,
 * and data unwraps a Success. Each test builds a fresh view model, makes its calls and checks what
 * the result streams carry: a delete, a header refresh and a refused delete.
 */
package com.zenrifen.notification

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.notification.ui.NotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** NTF-01: the inbox's delete and header refresh, through its view model against the bank server (a touched message is read: NotificationScreenTest). */
class NotificationJobsTest : ApiLayerServerTest() {

    /**
     * Polls by the wall clock for at most 10 seconds, idling the main looper and sleeping 5 ms
     * between checks; on timeout it just returns, so the caller's own assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        // Null means nothing has answered yet and Loading means a call is in flight, so only a
        // Success or an Error ends the wait.
        idleUntil { value != null && value != Response.Loading }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * An Error here fails the test with a ClassCastException, not an assertion.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    private fun inbox() = NotificationViewModel(get(), get(), get())

    @Test
    fun `the inbox deletes a message`() {
        val vm = inbox()
        vm.getPushNotification()
        // Index 1 needs at least two messages in the inbox; the second one's id is deleted and
        // then looked for again.
        val second = vm.getPushResultLiveData.answer().data().message!![1].customerNotificationId!!
        vm.deletePushNotification(arrayListOf(second))
        assertEquals("0000", vm.deletePushResultLiveData.answer().data().status)
        vm.getPushNotification()
        assertTrue(vm.getPushResultLiveData.answer().data().message!!.none { it.customerNotificationId == second })
    }

    @Test
    fun `a header refresh hands on only the messages`() {
        val vm = inbox()
        // The header refresh puts its list on pushMessagesLiveData, so the wait below watches that
        // stream, not the result stream.
        vm.getPushNotification(updateHeader = true)
        idleUntil { vm.pushMessagesLiveData.value != null }
        assertTrue(vm.pushMessagesLiveData.value!!.isNotEmpty())
        // The result stream keeps the Loading it was given; only the message list is updated.
        assertEquals(Response.Loading, vm.getPushResultLiveData.value)
    }

    @Test
    fun `deleting a message the customer does not have is refused`() {
        val vm = inbox()
        vm.deletePushNotification(arrayListOf("NO_SUCH_ID"))
        // A refused delete arrives as an Error whose failure is a ServerError carrying the
        // server's form data.
        val failure = (vm.deletePushResultLiveData.answer() as Response.Error).failure as Failure.ServerError
        assertEquals("CC00090019", failure.formData?.retMsgCode)
    }
}
