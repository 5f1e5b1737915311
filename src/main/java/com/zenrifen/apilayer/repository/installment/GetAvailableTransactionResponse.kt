/*
 * Gson-mapped response holding a masked card number and its list of transaction items; either may
 * be null.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetAvailableTransactionResponse(

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("Items")
    val items: List<TransactionItem>?

) : FormData()
