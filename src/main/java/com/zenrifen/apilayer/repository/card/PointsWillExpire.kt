/*
 * Holds a points balance and two expiry-date strings mapped by Gson; any field may be null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class PointsWillExpire(
    @SerializedName("Balance")
    val balance: Double?,
    @SerializedName("ExpireDate")
    val expireDate: String?,
    @SerializedName("ExpireDateStr")
    val expireDateStr: String?
)
