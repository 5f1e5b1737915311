/*
 * Holds what one card slide displays and moves it across component boundaries as a Parcelable,
 * with strings and flags packed into a Parcel in one fixed sequence. writeToParcel writes twelve
 * strings and three Boolean flags, and the private constructor reads them back in the same
 * interleaved order. The flags travel as ints because the reads and writes only use readInt and
 * writeInt. point is the only var and the only string that defaults to null; the other strings
 * default to an empty string.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

data class CardSliderDisplay(
    val cardExitType: String? = "",
    val cardNoDecrypt: String? = "",
    val cardImage: String? = "",
    val cardName: String? = "",
    val cardNumber: String? = "",
    val cardAvailableBalance: String? = "",
    val cardAvailableBalanceDisplay: String? = "",
    val cardInstallment: String? = "",
    val cardFullPayment: String? = "",
    val cardBrand: String? = "",
    val expireDate: String? = "",
    var point: String? = null,
    val isLoanNoCard: Boolean = false,
    val dueDate: String? = "",
    val isFirstDrawdown: Boolean = false,
    val isTopUp: Boolean = false
) : Parcelable {

    /**
     * The order of the reads must match writeToParcel exactly, including the ints placed between
     * strings, because isLoanNoCard is read after point and before dueDate. Swapping any two reads
     * would shift every value after them.
     */
    private constructor(other: Parcel) : this(
        cardExitType = other.readString(),
        cardNoDecrypt = other.readString(),
        cardImage = other.readString(),
        cardName = other.readString(),
        cardNumber = other.readString(),
        cardAvailableBalance = other.readString(),
        cardAvailableBalanceDisplay = other.readString(),
        cardInstallment = other.readString(),
        cardFullPayment = other.readString(),
        cardBrand = other.readString(),
        expireDate = other.readString(),
        point = other.readString(),
        isLoanNoCard = other.readInt() != 0,
        dueDate = other.readString(),
        isFirstDrawdown = other.readInt() != 0,
        isTopUp = other.readInt() != 0
    )

    override fun writeToParcel(
        other: Parcel,
        flags: Int
    ) {
        other.writeString(cardExitType)
        other.writeString(cardNoDecrypt)
        other.writeString(cardImage)
        other.writeString(cardName)
        other.writeString(cardNumber)
        other.writeString(cardAvailableBalance)
        other.writeString(cardAvailableBalanceDisplay)
        other.writeString(cardInstallment)
        other.writeString(cardFullPayment)
        other.writeString(cardBrand)
        other.writeString(expireDate)
        other.writeString(point)
        // Each flag is written as 1 for true and 0 for false. The constructor maps any non-zero
        // value back to true, so for example a written 1 reads as isLoanNoCard = true.
        other.writeInt(if (isLoanNoCard) 1 else 0)
        other.writeString(dueDate)
        other.writeInt(if (isFirstDrawdown) 1 else 0)
        other.writeInt(if (isTopUp) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardSliderDisplay> = CardSliderDisplayCreator()
    }

    class CardSliderDisplayCreator : Parcelable.Creator<CardSliderDisplay> {
        /**
         * Delegates to the private Parcel constructor, which is reachable from this nested class.
         */
        override fun createFromParcel(other: Parcel) = CardSliderDisplay(other)

        override fun newArray(size: Int): Array<CardSliderDisplay?> = arrayOfNulls(size)
    }
}
