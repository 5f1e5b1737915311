/*
 * Response to the receipt status update; Gson fills description from its key and leaves it null
 * when the key is absent.
 */
package com.zenrifen.apilayer.repository.calvavia.updatestatus

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class UpdateAccountReceiptStatusResponse(

    @SerializedName("description")
    val description: String?

) : FormData()
