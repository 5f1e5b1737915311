/*
 * Holds the strings shown after a card is activated and carries them between Android components as
 * a Parcelable. The private Parcel constructor reads the nine strings in the same order that
 * writeToParcel writes them, and CREATOR sends each incoming parcel to that constructor. A field
 * that is added or moved has to change in both lists at once.
 */
package app.model.slider

import android.os.Parcel
import android.os.Parcelable

data class ActivateCardSuccessDisplay(
    val activateStatus: String? = null,
    val referenceCode: String? = null,
    val cardCreditLimit: String? = null,
    val cardExpiryDate: String? = null,
    val cardNumber: String? = null,
    val cardType: String? = null,
    val transactionDateTime: String? = null,
    val cardNoMask: String? = null,
    val productId: String? = null
) : Parcelable {

    /**
     * Each field is read positionally with readString, so a null written for any property comes
     * back as null and the defaults are not applied.
     */
    private constructor(parcel: Parcel) : this(
        activateStatus = parcel.readString(),
        referenceCode = parcel.readString(),
        cardCreditLimit = parcel.readString(),
        cardExpiryDate = parcel.readString(),
        cardNumber = parcel.readString(),
        cardType = parcel.readString(),
        transactionDateTime = parcel.readString(),
        cardNoMask = parcel.readString(),
        productId = parcel.readString()
    )

    override fun writeToParcel(
        other: Parcel,
        flags: Int
    ) {
        other.writeString(activateStatus)
        other.writeString(referenceCode)
        other.writeString(cardCreditLimit)
        other.writeString(cardExpiryDate)
        other.writeString(cardNumber)
        other.writeString(cardType)
        other.writeString(transactionDateTime)
        other.writeString(cardNoMask)
        other.writeString(productId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateCardSuccessDisplay> = ActivateCardSuccessDisplayCreator()
    }

    class ActivateCardSuccessDisplayCreator : Parcelable.Creator<ActivateCardSuccessDisplay> {
        override fun createFromParcel(parcel: Parcel) = ActivateCardSuccessDisplay(parcel = parcel)

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<ActivateCardSuccessDisplay?> = arrayOfNulls(size)
    }
}
