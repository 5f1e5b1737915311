/*
 * Builds an UpLoadStatus from a non-null upload response and pushes its file id to one of two view
 * model LiveData fields. The flag tested picks the field, and the response is then returned as
 * FormData.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileResponse
import com.zenrifen.networks.model.FormData
import app.form.model.UpLoadStatus

internal class HandleOnNextClickedSuccessHandler(
    private val viewModel: IncomeUploadViewModel,
    private val request: IncomeMultipartRequest
) : (IncomeUploadFileResponse?) -> Any {

    override fun invoke(response: IncomeUploadFileResponse?): Any {
        response?.let {
            UpLoadStatus(
                request.request.fileId,
                (it.code?.toIntOrNull() ?: -99) == 0
            )
        }?.also {
            it.fileId.run {
                if (it.isSuccess)
                    viewModel.uploadError.value = this
                else
                    viewModel.uploadStatus.value = this
            }
        }

        return response as FormData
    }
}
