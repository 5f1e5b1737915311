package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Names the saved account by the sequence number the account list gave it.
 */
data class CWDeleteAccountRequest(
    @SerializedName("BankAccSeqNo")
    val bankAccSeqNo: String
) : FormData()
