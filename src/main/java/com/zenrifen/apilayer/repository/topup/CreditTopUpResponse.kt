package com.zenrifen.apilayer.repository.topup

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Data class for Credit TopUp response
 */
data class CreditTopUpResponse(
        @SerializedName("RespCode")
        val respCode : String?,

        @SerializedName("RespDesc")
        val respDesc : String?,

        @SerializedName("ReqRefNo")
        val reqRefNo  : String?,

        @SerializedName("RespRefNo")
        val respRefNo : String?,

        @SerializedName("TransactionDateTime")
        val transactionDateTime : String?,

        @SerializedName("DisplayNameTransferTo")
        val displayNameTransferTo : String?,

        @SerializedName("Wallet")
        val wallet: CreditTopUpWallet?

) : FormData()
