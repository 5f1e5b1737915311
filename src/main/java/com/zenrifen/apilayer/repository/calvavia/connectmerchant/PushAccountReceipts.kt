/*
 * Carries one push account receipt, an id and its receipt string, named for Gson by their JSON
 * keys, and makes it a Parcelable. CREATOR builds instances through the private Parcel
 * constructor, which reads the two strings back in the order writeToParcel writes them.
 */
package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Push account receipt entry of [ConnectMerchantResponse].
 *
 * @constructor
 * constructor(pushAccountId:String?, pushAccountReceipt:String?)
 */
data class PushAccountReceipts(
    @SerializedName("pushAccountId") val pushAccountId:String?,
    @SerializedName("pushAccountReceipt")  val pushAccountReceipt:String?) : FormData(), Parcelable {

    companion object CREATOR : Parcelable.Creator<PushAccountReceipts> {
        override fun createFromParcel(parcel: Parcel): PushAccountReceipts {
            return PushAccountReceipts(parcel)
        }

        override fun newArray(size: Int): Array<PushAccountReceipts?> {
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
     * pushAccountId is written before pushAccountReceipt. Changing this order without changing the
     * constructor would swap the two values on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pushAccountId)
        out.writeString(pushAccountReceipt)
    }

}
