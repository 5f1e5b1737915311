/*
 * One entry of the Group list in a spending-setting request, pairing an AuthorizeGroup string with
 * its MaxLimit flag.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class DigitalSpendingSettingGroup(
    @SerializedName(value = "AuthorizeGroup")
    val authorizeGroup: String,
    @SerializedName(value = "MaxLimit")
    val maxLimit: Boolean
) : FormData()
