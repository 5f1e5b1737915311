/*
 * Bundles an income upload request and an optional multipart file part into a single FormData.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormData
import okhttp3.MultipartBody

data class IncomeMultipartRequest(
    val request: IncomeUploadFileRequest,
    val requestBody: MultipartBody.Part?
) : FormData()
