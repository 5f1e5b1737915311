/*
 * Wraps one amount stage as a list row that shows its minimum and maximum amounts as a formatted
 * range, never shown as selected. The parcel holds the stage model and then the minimum, and
 * CREATOR reads them in that order.
 */
package com.zenrifen.cashwithdrawal.ui.interestrate

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.apilayer.repository.cw.CashInstallmentDataItemModel
import com.zenrifen.core.util.FormatUtils
import installment.InstallmentPlanItem

class StageInterestRate(
    val stage: CashInstallmentDataItemModel,
    val minAmount: Double,
) : Parcelable, InstallmentPlanItem {
    /**
     * minAmount goes through toString first, so 5000 is passed to formatNumber as "5000.0".
     */
    override val text: CharSequence? get() = FormatUtils.formatNumber(minAmount.toString()) + " - " + FormatUtils.formatNumber(stage.max?.toString())
    override val selected: Boolean get() = false

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(stage, flags)
        dest.writeDouble(minAmount)
    }

    companion object CREATOR : Parcelable.Creator<StageInterestRate> {
        override fun createFromParcel(parcel: Parcel): StageInterestRate =
            StageInterestRate(
                parcel.readParcelable(StageInterestRate::class.java.classLoader)!!,
                parcel.readDouble()
            )
        override fun newArray(size: Int): Array<StageInterestRate?> = arrayOfNulls(size)
    }
}
