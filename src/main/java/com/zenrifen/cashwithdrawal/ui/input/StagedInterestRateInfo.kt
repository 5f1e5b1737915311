/*
 * Carries an amount-period item and its staged month plan across a Parcel. writeToParcel writes
 * the period, then the plan's size, then each plan entry, and CREATOR reads them back in that
 * exact order, so both sides must change together.
 */
package com.zenrifen.cashwithdrawal.ui.input

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.apilayer.repository.cw.CashInstallmentDataItemModel
import com.zenrifen.apilayer.repository.cw.CashInstallmentMonthItemModel
import java.util.ArrayList

data class StagedInterestRateInfo(
    val amountPeriod: CashInstallmentDataItemModel,
    val stagedPlan: ArrayList<CashInstallmentMonthItemModel>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(amountPeriod, flags)
        // The count prefix tells createFromParcel how many entries follow; a plan of two months
        // writes 2 and then two parcelables.
        dest.writeInt(stagedPlan.size)
        stagedPlan.forEach { dest.writeParcelable(it, flags) }
    }
    companion object CREATOR : Parcelable.Creator<StagedInterestRateInfo> {
        override fun createFromParcel(parcel: Parcel): StagedInterestRateInfo {
            // A null period in the parcel makes the non-null assertion throw here.
            val amountPeriod: CashInstallmentDataItemModel =
                parcel.readParcelable<CashInstallmentDataItemModel>(StagedInterestRateInfo::class.java.classLoader)!!
            val size = parcel.readInt()
            // Plan entries are taken over exactly as read from the parcel
            val plan = ArrayList<CashInstallmentMonthItemModel?>(size)
            repeat(size) { plan.add(parcel.readParcelable(StagedInterestRateInfo::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            val stagedPlan = plan as ArrayList<CashInstallmentMonthItemModel>
            return StagedInterestRateInfo(amountPeriod, stagedPlan)
        }
        override fun newArray(size: Int): Array<StagedInterestRateInfo?> = arrayOfNulls(size)
    }
}
