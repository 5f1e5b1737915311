/*
 * Holds a withdrawal amount, payment type, bank name and optional installment terms, interest rate
 * and monthly amount, and lets them pass between Android components as a Parcelable. writeToParcel
 * writes the fields and the Parcel constructor reads them back in the same fixed order. Each
 * nullable field is stored as 0, or as 1 followed by its value. CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.zenrifen.cashwithdrawal.ui.input

import android.os.Parcel
import android.os.Parcelable

data class CashWithdrawalInfo(
        val amount: Double,
        var paymentType: Int,
        val bankName: String,
        var installmentTerms: Int?,
        var interestRate: Double?,
        var monthlyAmount: Double?,
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the constructor's read order exactly; if they drift
        // apart, every later field is misread.
        parcel.writeDouble(amount)
        parcel.writeInt(paymentType)
        // The constructor reads this back with !!, so a parcel that holds a null string here
        // throws on reading.
        parcel.writeString(bankName)
        val terms = installmentTerms
        // For example, installmentTerms = 12 writes 1 then 12, while null writes only 0, which the
        // reader turns back into null.
        if (terms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(terms)
        }
        val rate = interestRate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeDouble(rate)
        }
        val monthly = monthlyAmount
        if (monthly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeDouble(monthly)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    /**
     * The companion object must be named CREATOR for Android to find it when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<CashWithdrawalInfo> {
        override fun createFromParcel(parcel: Parcel): CashWithdrawalInfo {
            return CashWithdrawalInfo(parcel)
        }

        override fun newArray(size: Int): Array<CashWithdrawalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
