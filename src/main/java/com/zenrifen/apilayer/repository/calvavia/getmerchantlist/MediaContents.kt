/*
 * Describes one media item of a token requestor, with type, data, height and width all kept as
 * nullable strings, and parcels them so a list of items can travel inside TokenRequestors.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class MediaContents(
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("height")
    val height: String?,
    @SerializedName("width")
    val width: String?
) : FormData(), Parcelable { companion object { @JvmField val CREATOR: Parcelable.Creator<MediaContents> = object : Parcelable.Creator<MediaContents> { override fun createFromParcel(parcel: Parcel): MediaContents { val type = parcel.readString(); val data = parcel.readString(); val height = parcel.readString(); val width = parcel.readString(); return MediaContents(type, data, height, width) }; override fun newArray(size: Int): Array<MediaContents?> { return arrayOfNulls(size) } } }
    override fun describeContents(): Int { return 0 }
    /**
     * Writes type, data, height and width in the order createFromParcel reads them;
     * TokenRequestors writes these records back to back, so a change in count or order shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(type); parcel.writeString(data); parcel.writeString(height); parcel.writeString(width) }
}
