/*
 * Holds one point-redemption option with its point, credit and coupon figures, a mutable selection
 * flag and a three-argument validation callback.
 */
package app.redeem

import callback.ThreeArgCallback

data class PointRedeemItemModel(
    val type: String,
    val description: String? = null,
    val redeemPoint: Double?,
    val redeemCredit: Double?,
    val pointUnit: String?,
    val totalPoint: Double?,
    val couponNo: Int?,
    val redeemNo: Int? = 0,
    var isSelected: Boolean = false,
    val onValidate: ThreeArgCallback<Int, Double?, PointRedeemItemModel, Unit>
)
