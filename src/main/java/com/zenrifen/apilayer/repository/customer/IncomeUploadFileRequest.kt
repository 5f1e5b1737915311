/*
 * Fields of one income file upload; password may be null, and every other field is required.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormData

data class IncomeUploadFileRequest(
    val fileId: String,
    val documentType: String,
    val fileName: String,
    val password: String?,
    val fileType: String,
    val cardNumber: String,
    val referenceId: String
) : FormData()
