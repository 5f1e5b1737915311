/*
 * Carries the reply to a redeem confirmation, with each property bound to a JSON key through
 * Gson's SerializedName, and implements Parcelable by hand so the object can be put in an Android
 * Bundle or Intent. A parcel stores values without names, only in sequence, so writeToParcel and
 * Creator.createFromParcel must handle the same twenty fields in the same order, which is the
 * constructor order. The companion exposes CREATOR as a static field, which is where Android looks
 * for a Parcelable factory.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class RedeemConfirmResponse(
    @SerializedName("CodeType")
    val codeType: CodeTypeModel?,
    @SerializedName("MerchantId")
    val merchantId: String?,
    @SerializedName("UsePopView")
    val usePopView: String?,
    @SerializedName("PopupBtnConfirm")
    val popupBtnConfirm: String?,
    @SerializedName("PopupBtnCancel")
    val popupBtnCancel: String?,
    @SerializedName("CardType")
    val cardType: String?,
    @SerializedName("CardNumber")
    @Decrypt
    val cardNumber: String?,
    @SerializedName("TransactionType")
    val transactionType: String?,
    @SerializedName("RedeemedPoints")
    val redeemedPoints: String?,
    @SerializedName("OutstandingPoints")
    val outstandingPoints: String?,
    @SerializedName("ProductServiceType")
    val productServiceType: String?,
    @SerializedName("TransactionDate")
    val transactionDate: String?,
    @SerializedName("ReferenceCode")
    val referenceCode: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("CouponCode")
    val couponCode: String?,
    @SerializedName("EcouponReceived")
    val ecouponReceived: Double?,
    @SerializedName("Credit")
    val credit: Double?,
) : FormData(), Parcelable {

    /**
     * Only codeType, ecouponReceived and credit, the nullable values that are not Strings, get an
     * int flag; every String goes straight to writeString, which already records null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (codeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model appends its own fields to this same parcel, so
            // CodeTypeModel.CREATOR must read back exactly what it wrote here, or every later
            // string is read from the wrong position.
            codeType.writeToParcel(parcel, flags)
        }
        parcel.writeString(merchantId)
        parcel.writeString(usePopView)
        parcel.writeString(popupBtnConfirm)
        parcel.writeString(popupBtnCancel)
        parcel.writeString(cardType)
        parcel.writeString(cardNumber)
        parcel.writeString(transactionType)
        parcel.writeString(redeemedPoints)
        parcel.writeString(outstandingPoints)
        parcel.writeString(productServiceType)
        parcel.writeString(transactionDate)
        parcel.writeString(referenceCode)
        parcel.writeString(cardNoMask)
        parcel.writeString(productId)
        parcel.writeString(customerName)
        parcel.writeString(expiryDate)
        parcel.writeString(couponCode)
        // A Double cannot be written as null, hence the flag: with ecouponReceived null only the
        // int 0 is written, and the reader sees 0 and returns null without reading a double.
        if (ecouponReceived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ecouponReceived)
        }
        if (credit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(credit)
        }
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RedeemConfirmResponse> {
        /**
         * Reads values in exactly the order writeToParcel wrote them; each readInt takes a
         * presence flag, so if codeType was null the next read lands directly on merchantId.
         */
        override fun createFromParcel(parcel: Parcel): RedeemConfirmResponse {
            return RedeemConfirmResponse(
                if (parcel.readInt() == 0) null else CodeTypeModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for building arrays of this type.
         */
        override fun newArray(size: Int): Array<RedeemConfirmResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemConfirmResponse> = Creator()
    }
}
