/*
 * Dashboard response model that Gson fills from the server's capitalised field names and that
 * Android components can pass around as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order: first the card-type list with its own presence flag and size, then the
 * three strings, then the service menu list.
 */
package com.zenrifen.apilayer.repository.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class DashboardResponse(@SerializedName("CardTypes") @Decrypt val cardTypes: List<CardType>?,
                             @SerializedName("QrCardNotExists") val qrCardNotExists: String?,
                             @SerializedName("TelNo") val telNo: String?,
                             @SerializedName("WarningMessage") val warningMessage: String?,
                             @SerializedName("ServiceMenuList") val serviceMenuList: List<String>?)
:  FormData(), Parcelable {

        companion object CREATOR : Parcelable.Creator<DashboardResponse> {
                override fun createFromParcel(parcel: Parcel): DashboardResponse {
                        return DashboardResponse(
                                if(parcel.readInt() == 0) {
                                null
                            } else {
                                val size = parcel.readInt()
                                // The capacity is preset to the size. For example, a size of 2
                                // reads two CardType records in order from the parcel.
                                ArrayList<CardType>(size).also {
                                        repeat(size){ _ ->
                                                it.add(CardType.CREATOR.createFromParcel(parcel))
                                        }
                                }
                            },
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.createStringArrayList())
                }

                /**
                 * Builds arrays of this type for the Parcelable framework; every entry starts as
                 * null.
                 */
                override fun newArray(size: Int): Array<DashboardResponse?> {
                        return arrayOfNulls(size)
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                val cardTypes = cardTypes
                // A presence flag, then the size and each card written in place
                if (cardTypes == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(cardTypes.size)
                        for (cardType in cardTypes) {
                                cardType.writeToParcel(parcel, flags)
                        }
                }
                // The strings and the list are written in the order the creator reads them;
                // swapping any two writes would misalign every read after them.
                parcel.writeString(qrCardNotExists)
                parcel.writeString(telNo)
                parcel.writeString(warningMessage)
                parcel.writeStringList(serviceMenuList)
        }

        override fun describeContents(): Int {
                return 0
        }
}
