/*
 * Reads an OTP lock flag under either IsLock or isLock; it stays null when neither key appears.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CardActiveLockOtpResponse(
    @SerializedName(
        value = "IsLock",
        alternate = ["isLock"]
    )
    val isLock: Boolean?
) : FormData()
