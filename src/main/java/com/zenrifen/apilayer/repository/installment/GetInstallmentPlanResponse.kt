/*
 * Holds an installment-plan reply that Gson fills from JSON and that can also be passed through an
 * Android Parcel. writeToParcel and CREATOR's createFromParcel must use the same field order: five
 * strings, the currency behind a presence flag, the plans behind a presence flag and a size, then
 * the THB amount. A nullable nested value is written as a lone 0, or as a 1 followed by its
 * content, so the reader knows whether more data follows.
 */
package com.zenrifen.apilayer.repository.installment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

@Keep
data class GetInstallmentPlanResponse(
    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("Code")
    val code: String?,

    @SerializedName("DisplayTransactionDate")
    val displayTransactionDate: String?,

    @SerializedName("MerchantCity")
    val merchantCity: String?,

    @SerializedName("MerchantName")
    val merchantName: String?,

    @SerializedName("OriginalCurrency")
    val originalCurrency: OriginalCurrency?,

    @SerializedName("Plans")
    val plans: List<InstallmentPlan>?,

    @SerializedName("ThbAmount")
    val thbAmount: String?
) : FormData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetInstallmentPlanResponse> = object : Parcelable.Creator<GetInstallmentPlanResponse> {
            override fun createFromParcel(parcel: Parcel): GetInstallmentPlanResponse {
                // Named arguments are evaluated in the order written here, which must match the
                // write order; reordering either side shifts every later read.
                return GetInstallmentPlanResponse(
                    cardNoMask = parcel.readString(),
                    code = parcel.readString(),
                    displayTransactionDate = parcel.readString(),
                    merchantCity = parcel.readString(),
                    merchantName = parcel.readString(),
                    originalCurrency = if (parcel.readInt() == 0) null else parcelableCreator<OriginalCurrency>().createFromParcel(parcel),
                    plans = if (parcel.readInt() == 0) null else mutableListOf<InstallmentPlan>().apply {
                        // The size is read only after a 1 flag. For example, flag 1 and size 2
                        // read two plans, while flag 1 and size 0 give an empty, non-null list.
                        val size = parcel.readInt()
                        for (i in 0 until size) add(parcelableCreator<InstallmentPlan>().createFromParcel(parcel))
                    },
                    thbAmount = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<GetInstallmentPlanResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNoMask)
        parcel.writeString(code)
        parcel.writeString(displayTransactionDate)
        parcel.writeString(merchantCity)
        parcel.writeString(merchantName)
        // 0 marks an absent currency; 1 tells the reader that a nested OriginalCurrency follows.
        if (originalCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalCurrency.writeToParcel(parcel, flags)
        }
        if (plans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many plans to read.
            parcel.writeInt(plans.size)
            for (plan in plans) plan.writeToParcel(parcel, flags)
        }
        // Written last to match the final read in createFromParcel.
        parcel.writeString(thbAmount)
    }
}
