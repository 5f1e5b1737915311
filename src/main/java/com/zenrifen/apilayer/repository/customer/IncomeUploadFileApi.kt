/*
 * Retrofit contract for uploading an income document as a multipart form. The text fields go as
 * named parts, and the file goes as an unnamed MultipartBody.Part. The reply is a BaseResponse
 * wrapping IncomeUploadFileResponse. The companion holds the path, the part names and a form head
 * code.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IncomeUploadFileApi {
    /**
     * Retrofit skips a part whose value is null, so a missing password or file part is simply left
     * out of the form.
     */
    @Multipart
    @POST(PATH)
    fun onIncomeUploadFile(
        @Part(DOCUMENT_TYPE) documentType: RequestBody,
        @Part(FILE_NAME) fileName: RequestBody,
        @Part(PASSWORD) password: RequestBody?,
        @Part(FILE_TYPE) fileType: RequestBody,
        @Part(CARD_NUMBER) cardNumber: RequestBody,
        @Part(REFERENCE_ID) referenceId: RequestBody,
        @Part requestBody: MultipartBody.Part?,
    ): Call<BaseResponse<IncomeUploadFileResponse>>

    companion object {
        const val FORM_HEAD_REQ = "CC030204"

        const val PATH = "/upload/customer/income/upload"
        const val DOCUMENT_TYPE = "DocumentType"
        const val FILE_NAME = "FileName"
        const val PASSWORD = "Password"
        const val FILE_TYPE = "FileType"
        const val CARD_NUMBER = "CardNumber"
        const val REFERENCE_ID = "ReferenceID"
        const val FILE_DATA = "FileData"
    }
}
