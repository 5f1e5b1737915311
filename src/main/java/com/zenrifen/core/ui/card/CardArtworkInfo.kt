/*
 * Parcelable value describing a card artwork image, with equality over all four fields and a
 * string form that drives hashCode and the Glide disk cache key.
 */
package com.zenrifen.core.ui.card

import android.os.Parcel
import android.os.Parcelable

class CardArtworkInfo(
    val bankCode: String = "",
    val imgUrl: String,
    val lastUpdate: String = "",
    val productId: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // Write order must match createFromParcel, which passes bankCode, imgUrl, lastUpdate
            // and productId positionally to the constructor.
            writeString(bankCode)
            writeString(imgUrl)
            writeString(lastUpdate)
            writeString(productId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CardArtworkInfo) return false

        if (bankCode != other.bankCode) return false
        if (imgUrl != other.imgUrl) return false
        if (lastUpdate != other.lastUpdate) return false
        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal objects share every field, so they share toString and therefore hashCode.
        return toString().hashCode()
    }

    override fun toString(): String {
        // For example, bankCode B, productId P, lastUpdate L and imgUrl u give B_P_L_u.
        return "${bankCode}_${productId}_${lastUpdate}_${imgUrl}"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardArtworkInfo> = CardArtworkCreator()
    }

    class CardArtworkCreator : Parcelable.Creator<CardArtworkInfo> {
        override fun createFromParcel(source: Parcel): CardArtworkInfo {
            // A null string read from the parcel throws at !!.
            return CardArtworkInfo(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<CardArtworkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
