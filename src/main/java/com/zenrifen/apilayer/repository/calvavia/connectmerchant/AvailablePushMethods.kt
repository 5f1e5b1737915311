/*
 * Carries one push method, a type and a uri, named for Gson by their JSON keys, and makes it a
 * Parcelable. CREATOR rebuilds it through the private Parcel constructor, which must read fields
 * in the order writeToParcel writes them.
 */
package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Push method entry of [ConnectMerchantResponse].
 *
 * @constructor
 * constructor(type:String?, uri:String?)
 */
data class AvailablePushMethods(
    @SerializedName("type")val type:String?,
    @SerializedName("uri") val uri:String?) : FormData(), Parcelable {

    companion object CREATOR : Parcelable.Creator<AvailablePushMethods> {
        override fun createFromParcel(parcel: Parcel): AvailablePushMethods {
            return AvailablePushMethods(parcel)
        }

        override fun newArray(size: Int): Array<AvailablePushMethods?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here, type then uri, is the parcel layout. Any new field must go in the same place
     * in the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(uri)
    }


}
