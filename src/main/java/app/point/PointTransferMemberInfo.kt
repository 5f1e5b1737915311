/*
 * Bundles the sender card with a receiver member and a redeem response; @Parcelize generates the
 * parceling, so each field type must be one it can write.
 */
package app.point

import android.os.Parcelable

import app.redeem.SubCategoryModel

import com.zenrifen.apilayer.repository.point.RedeemResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointTransferMemberInfo(
    val senderCard: PointCardListDisplay? = null,
    val receiverMember: SubCategoryModel? = null,
    val redeemResponse: RedeemResponse? = null
) : Parcelable
