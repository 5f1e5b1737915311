/*
 * Describes one token requestor in the merchant list, with its identifiers, names, three nullable
 * flags and nested lists of push methods and media contents. writeToParcel and createFromParcel
 * must stay mirror images: each nullable Boolean goes out as a presence int, followed by a value
 * int only when present, and each list goes out as a presence int, a size and then each element
 * written by its own class. The nested classes' creators read from the same Parcel, so each read
 * advances the shared read position for the fields that follow.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class TokenRequestors(
    @SerializedName("tokenRequestorId")
    val tokenRequestorId: String?,
    @SerializedName("everProvisioned")
    val everProvisioned: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("consumerFacingEntityName")
    val consumerFacingEntityName: String?,
    @SerializedName("tokenRequestorType")
    val tokenRequestorType: String?,
    @SerializedName("walletId")
    val walletId: String?,
    @SerializedName("supportsCardHolderAuthentication")
    val supportsCardHolderAuthentication: Boolean?,
    @SerializedName("supportsTokenConnect")
    val supportsTokenConnect: Boolean?,
    @SerializedName("availablePushMethods")
    val availablePushMethods: List<AvailablePushMethods>?,
    @SerializedName("mediaContents")
    val mediaContents: List<MediaContents>?
) : FormData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenRequestors> = object : Parcelable.Creator<TokenRequestors> {
            override fun createFromParcel(parcel: Parcel): TokenRequestors {
                val tokenRequestorId = parcel.readString()
                // A presence int of 0 means null and no value int follows; otherwise the next int
                // gives the value, so the pair 1 then 0 reads as false.
                val everProvisioned = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                val name = parcel.readString()
                val consumerFacingEntityName = parcel.readString()
                val tokenRequestorType = parcel.readString()
                val walletId = parcel.readString()
                val supportsCardHolderAuthentication = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val supportsTokenConnect = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                // A zero marker means the list was null when written
                var availablePushMethods: MutableList<AvailablePushMethods>? = null
                // For a list written with two items the parcel holds 1, 2 and then both records;
                // the size is read only after a nonzero marker.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    availablePushMethods = ArrayList(size)
                    for (i in 0 until size) {
                        availablePushMethods.add(AvailablePushMethods.CREATOR.createFromParcel(parcel))
                    }
                }

                // Same layout as the push methods, read after them because writeToParcel writes
                // mediaContents last.
                var mediaContents: MutableList<MediaContents>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    mediaContents = ArrayList(size)
                    for (i in 0 until size) {
                        mediaContents.add(MediaContents.CREATOR.createFromParcel(parcel))
                    }
                }

                // Arguments must follow the constructor's parameter order; all fields are
                // positional and several share the type String?, so a swap would still compile.
                return TokenRequestors(
                    tokenRequestorId,
                    everProvisioned,
                    name,
                    consumerFacingEntityName,
                    tokenRequestorType,
                    walletId,
                    supportsCardHolderAuthentication,
                    supportsTokenConnect,
                    availablePushMethods,
                    mediaContents
                )
            }
            override fun newArray(size: Int): Array<TokenRequestors?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Zero signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenRequestorId)
        // The presence int is written even for null, so the reader can tell whether a value int
        // follows.
        parcel.writeInt(if (everProvisioned == null) 0 else 1)
        everProvisioned?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(name)
        parcel.writeString(consumerFacingEntityName)
        parcel.writeString(tokenRequestorType)
        parcel.writeString(walletId)
        parcel.writeInt(if (supportsCardHolderAuthentication == null) 0 else 1)
        supportsCardHolderAuthentication?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (supportsTokenConnect == null) 0 else 1)
        supportsTokenConnect?.let { parcel.writeInt(if (it) 1 else 0) }
        // Elements are written inline through their own writeToParcel, so the reader must call the
        // matching CREATOR once per counted element.
        if (availablePushMethods == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(availablePushMethods.size); for (i in availablePushMethods) { i.writeToParcel(parcel, flags) } }
        if (mediaContents == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(mediaContents.size); for (i in mediaContents) { i.writeToParcel(parcel, flags) } }
    }
}
