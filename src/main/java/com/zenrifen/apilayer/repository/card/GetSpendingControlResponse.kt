/*
 * Receives a spending-control reply with three SpendingInfo blocks keyed ctlSpending, cnpSpending
 * and qrtSpending, plus a masked card number.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Only cardNoMask has a Kotlin default; Gson does not run the constructor of such a class, so that
 * default applies only when code builds it directly.
 */
data class GetSpendingControlResponse(
    @SerializedName("ctlSpending")
    val ctlSpending: SpendingInfo?,

    @SerializedName("cnpSpending")
    val cnpSpending: SpendingInfo?,

    @SerializedName("qrtSpending")
    val qrtSpending: SpendingInfo?,

    @SerializedName("CardNoMask")
    val cardNoMask: String? = null,

    @SerializedName("DisplayCreditLimit")
    val displayCreditLimit: String?
) : FormData()
