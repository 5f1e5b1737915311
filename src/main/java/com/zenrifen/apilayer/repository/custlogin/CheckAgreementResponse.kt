/*
 * Response to the agreement check: a login status plus one optional AgreementModel per agreement
 * kind, each left null when its key is absent.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * TERM is filled from the "TC" key, not from a "TERM" key.
 */
data class CheckAgreementResponse(
    @SerializedName("LoginStatus")
    val loginStatus: String?,
    @SerializedName("CS")
    val CS: AgreementModel?,

    @SerializedName("ANNOUNCEMENT")
    val ANNOUNCEMENT: AgreementModel?,
    @SerializedName("PAY_KTC_BILL")
    val PAY_KTC_BILL: AgreementModel?,
    @SerializedName("PRIVACY")
    val PRIVACY: AgreementModel?,
    @SerializedName("TC")
    val TERM: AgreementModel?
) : FormData()
