/*
 * Holds one bank account's fields for display and lets it travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order,
 * and CREATOR rebuilds instances and arrays from a Parcel.
 */
package com.zenrifen.cashwithdrawal.ui.landing

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.core.ui.card.CardArtworkInfo

/**
 * imageInfo is a var because the launch view model fills it in after the instance is built, once
 * bank artwork arrives.
 */
data class AccountDisplayModel(
    val accountNo: String?,
    val accountName: String?,
    val accountType: String?,
    val accountNoDisplay: String?,
    val bankAccSeqNo: String?,
    val bankCode: String?,
    var imageInfo: CardArtworkInfo?,
    val bankName: String?
) : Parcelable {

    /**
     * Reads must follow the exact write order in writeToParcel. Swapping two lines would silently
     * put one string into another field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(AccountDisplayModel::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNo)
        parcel.writeString(accountName)
        parcel.writeString(accountType)
        parcel.writeString(accountNoDisplay)
        parcel.writeString(bankAccSeqNo)
        parcel.writeString(bankCode)
        // The artwork is written as a nested Parcelable and may be null. It is read back with this
        // class's class loader.
        parcel.writeParcelable(imageInfo, flags)
        parcel.writeString(bankName)
    }

    override fun describeContents() = 0

    companion object CREATOR :
        Parcelable.Creator<AccountDisplayModel> {

        override fun createFromParcel(parcel: Parcel): AccountDisplayModel = AccountDisplayModel(parcel)

        override fun newArray(size: Int): Array<AccountDisplayModel?> = arrayOfNulls(size)
    }
}
