/*
 * Holds one spending-control group as four Gson-mapped strings, each defaulting to an empty string
 * when built without that argument.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class UpdateSpendingControlDetail(

    @SerializedName("AuthorizeGroup")
    val authorizeGroup: String? = "",

    @SerializedName("SingleLimit")
    val singleLimit: String? = "",

    @SerializedName("NumberLimit")
    val numberLimit: String? = "",

    @SerializedName("AmountLimit")
    val amountLimit: String? = ""

)
