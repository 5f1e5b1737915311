/*
 * Drives the upload view model's Next handler with a one-part PDF against the test server and
 * reports which of its two result fields the answer set. A file with bytes is taken, an empty one
 * is not.
 */
package com.zenrifen.spendingcontrol

import android.os.Looper
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRequest
import com.zenrifen.spendingcontrol.ui.IncomeUploadViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** SPC-05: the upload view model's rule for what the bank takes, against the bank server (what may be sent: IncomeAndCreditLineScreenTest). */
class IncomeUpdateJobsTest : ApiLayerServerTest() {

    @Test
    fun aDocumentIsTakenOnlyWhenItHoldsAFile() {
        val vm = IncomeUploadViewModel(get())
        fun upload(fileId: String, bytes: ByteArray): Boolean {
            // Both cleared first, so a value left by the previous upload cannot end the wait at
            // once.
            vm.uploadError.value = null
            vm.uploadStatus.value = null
            val file = MultipartBody.Part.createFormData("FileData", "$fileId.pdf", bytes.toRequestBody("application/pdf".toMediaType()))
            vm.handleOnNextClicked(IncomeMultipartRequest(
                IncomeUploadFileRequest(fileId, "02", "$fileId.pdf", null, "pdf", "4550123412341234", "REF1"), file))
            val deadline = System.currentTimeMillis() + 10_000
            // Runs the main looper every 5 ms until either field is set or 10 s pass; on timeout
            // the result is false.
            while (vm.uploadError.value == null && vm.uploadStatus.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // The view model names a stored document in uploadError and a refused one in uploadStatus.
            return vm.uploadError.value == fileId
        }
        assertTrue(upload("slip", "%PDF-1.4 salary slip".toByteArray()))
        // Zero bytes: the upload ends without uploadError naming this id.
        assertFalse(upload("empty", ByteArray(0)))
    }
}
