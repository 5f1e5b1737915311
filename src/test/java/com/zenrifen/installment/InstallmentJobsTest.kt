/*
 * Checks, through the view models, that the bank refuses to turn the same purchase into
 * installments a second time. The test takes the code of the first available purchase, converts it
 * once with a successful result, then converts it again with a new view model and expects a server
 * error. answer and data work the same way as in the coupon jobs test.
 */
package com.zenrifen.installment

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.installment.ui.input.FlexiInstallmentViewModel
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** INS-03: the bank refuses to turn one purchase into installments twice, through the view models. */
class InstallmentJobsTest : ApiLayerServerTest() {
    /**
     * The getter reads the customer's first card on every access.
     */
    private val number get() = customer.cards.first().number

    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    @Test
    fun aPurchaseConvertedTwiceIsRefusedTheSecondTime() {
        val available = AvailableTransactionViewModel(get())
        available.getAvailableTransaction(number)
        val code = available.responseLiveData.answer().data().items!!.first().code
        // The first conversion, of 3 with order ORDER1, must succeed, because data() throws
        // otherwise.
        FlexiInstallmentViewModel(get(), get()).apply { flexiInstallment(number, code, "3", "ORDER1") }
            .flexiInstallmentResult.answer().data()

        val again = FlexiInstallmentViewModel(get(), get())
        // Only the purchase code repeats here; the view model and the order id (ORDER2) are new.
        again.flexiInstallment(number, code, "3", "ORDER2")
        // The cast chain fails the test unless the answer is an Error that holds a ServerError.
        val failure = (again.flexiInstallmentResult.answer() as Response.Error).failure as Failure.ServerError
        assertEquals("INS00001", failure.formData?.retMsgCode)
    }
}
