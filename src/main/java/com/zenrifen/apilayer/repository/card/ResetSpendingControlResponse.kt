/*
 * Decodes the spending-control reset reply into three nullable strings read from the resetstatus,
 * CardNoMask and ProductId keys.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ResetSpendingControlResponse(
    @SerializedName("resetstatus") val resetstatus: String? = "",
    @SerializedName("CardNoMask") val cardNoMask: String? = "",
    @SerializedName("ProductId") val productId: String? = "",

    ) : FormData()
