/*
 * Builds and sends the income file upload. Each text field of the wrapped request becomes a
 * text/plain part, and the password and card number are encrypted with EncryptionHelper first. The
 * prepared file part is passed through unchanged. requestFormData runs the Retrofit call and
 * returns a Result of Failure or IncomeUploadFileResponse.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class IncomeUploadFileRepository(
    private val incomeUploadFileApi: IncomeUploadFileApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    private fun createPartFromString(content: String): RequestBody {
        return content.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun onUploadIncomeFile(request: IncomeMultipartRequest): Result<Failure, IncomeUploadFileResponse> {
        return requestFormData(
            incomeUploadFileApi.onIncomeUploadFile(
                documentType = createPartFromString(request.request.documentType),
                fileName = createPartFromString(request.request.fileName),
                password = request.request.password?.let { password ->
                    createPartFromString(encryptUtil.encrypt(password))
                },
                fileType = createPartFromString(request.request.fileType),
                cardNumber = createPartFromString(encryptUtil.encrypt(request.request.cardNumber)),
                referenceId = createPartFromString(request.request.referenceId),
                requestBody = request.requestBody
            )
        )
    }
}
