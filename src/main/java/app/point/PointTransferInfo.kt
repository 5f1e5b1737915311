/*
 * A Parcelable pair of optional sender and receiver cards whose parceling code @Parcelize
 * generates.
 */
package app.point

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointTransferInfo(
    val senderCard: PointCardListDisplay? = null,
    val receiverCard: PointCardListDisplay? = null
) : Parcelable
