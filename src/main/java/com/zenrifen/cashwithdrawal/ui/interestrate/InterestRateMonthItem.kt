/*
 * Wraps one month entry of an installment plan as a list row whose text is the month followed by
 * its rate, never shown as selected, and parcels only the wrapped month model.
 */
package com.zenrifen.cashwithdrawal.ui.interestrate

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.apilayer.repository.cw.CashInstallmentMonthItemModel
import installment.InstallmentPlanItem

class InterestRateMonthItem(
    val monthItem: CashInstallmentMonthItemModel
) : Parcelable, InstallmentPlanItem {
    override val text: CharSequence? get() = "${monthItem.month}  ${rateText().orEmpty()}"
    override val selected: Boolean get() = false

    /**
     * The rate is read as a Double and truncated toward zero, so 12.5 becomes "12%"; with no rate,
     * the row text is the month and two trailing spaces.
     */
    fun rateText(): String? = monthItem.rate?.let { pct -> pct.toDouble().toInt().toString() + "%" }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(monthItem, flags)
    }

    companion object CREATOR : Parcelable.Creator<InterestRateMonthItem> {
        override fun createFromParcel(parcel: Parcel): InterestRateMonthItem =
            InterestRateMonthItem(parcel.readParcelable(InterestRateMonthItem::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<InterestRateMonthItem?> = arrayOfNulls(size)
    }
}
