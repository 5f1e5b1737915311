/*
 * Spending-setting reply whose status is read from status, Status or resetstatus. All three
 * properties stay null when their keys are absent.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class DigitalSpendingSettingResponse(
    @SerializedName(value = "status", alternate = ["Status", "resetstatus"])
    val status: String?,
    @SerializedName(value = "CardNoMask", alternate = ["cardNoMask"])
    val cardNoMask: String?,
    @SerializedName(value = "ProductId", alternate = ["productId"])
    val productId: String?
) : FormData()
