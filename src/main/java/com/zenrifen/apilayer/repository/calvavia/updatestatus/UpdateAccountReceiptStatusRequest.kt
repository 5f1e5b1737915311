/*
 * Request body for changing an account receipt's status; Gson writes each field under its
 * @SerializedName key, and cardNumber is the only field marked @Encrypt.
 */
package com.zenrifen.apilayer.repository.calvavia.updatestatus

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * All four fields are nullable, and Gson by default leaves null fields out of the output.
 */
@ApiRequest
data class UpdateAccountReceiptStatusRequest(

    @SerializedName("approveStatus")
    val approveStatus: Boolean?,

    @SerializedName("pushAccountReceipt")
    val pushAccountReceipt: String?,

    @SerializedName("tokenRequestorName")
    val tokenRequestorName: String?,

    @SerializedName("cardNumber")
    @Encrypt
    val cardNumber: String?

) : FormData()
