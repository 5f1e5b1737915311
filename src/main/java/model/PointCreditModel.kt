package model

import android.os.Parcelable
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.point.RedeemResponse
import kotlinx.parcelize.Parcelize

/**
 * What the points-and-credit screen hands to its confirm screen: the card, the redeem rate if one was
 * given, the points merchant's QR id, the card's points, the amount entered and the points the code asks for.
 */
@Parcelize
data class PointCreditModel(
    val cardInfo: CardInfo2? = null,
    val redeemResponse: RedeemResponse? = null,
    val qrCode: String = "",
    val pointBalance: String? = null,
    val amountBal: Double = 0.0,
    val pointValue: Int? = null,
) : Parcelable
