/*
 * Holds a registrable product's listing data, including its description lines and privilege list,
 * and round-trips it through an Android Parcel. writeToParcel and the Parcel constructor walk the
 * fields in the same order. Each PrivilegeDetail's own writeToParcel output is nested inline
 * rather than as a tagged Parcelable, so the reader calls PrivilegeDetail.CREATOR directly.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable

data class ProductRegisterDisplay(
    val order: Int?,
    val productCode: String?,
    val productName: String?,
    val descriptionTH: String?,
    val descriptionEN: String?,
    val isAllowRegister: Boolean,
    val imageUrl: String?,
    val productBanner: String?,
    val cardBanner: String?,
    val status: String?,
    val isRegisterFee: Boolean,
    val descriptions: List<String>?,
    val privileges: List<PrivilegeDetail>?,
    val termsAndConditions: String?,
    val isEligible: Boolean,
    val isDigitalCard: Boolean,
): Parcelable {
    // Nullable order and privileges are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Reads the count written after the presence flag, then exactly that many
            // PrivilegeDetail records, each consuming three strings.
            val size = parcel.readInt()
            val list = ArrayList<PrivilegeDetail>(size)
            for (i in 0 until size) {
                list.add(PrivilegeDetail.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: order 5 writes ints 1 then 5, while null writes only 0, so the reader sees 0
        // and skips the second read.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(descriptionTH)
        parcel.writeString(descriptionEN)
        parcel.writeInt(if (isAllowRegister) {1} else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(productBanner)
        parcel.writeString(cardBanner)
        parcel.writeString(status)
        parcel.writeInt(if (isRegisterFee) {1} else 0)
        // Parcel encodes a null descriptions list as a negative length, and createStringArrayList
        // reads that back as null, so no extra flag is needed here.
        parcel.writeStringList(descriptions)
        if (privileges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two privileges write 1, 2 and then six strings; the size must precede the
            // items because the reader sizes its loop from it.
            parcel.writeInt(privileges.size)
            for (item in privileges) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(termsAndConditions)
        parcel.writeInt(if (isEligible) {1} else 0)
        parcel.writeInt(if (isDigitalCard) {1} else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductRegisterDisplay> {
        override fun createFromParcel(parcel: Parcel): ProductRegisterDisplay {
            return ProductRegisterDisplay(parcel)
        }

        override fun newArray(size: Int): Array<ProductRegisterDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
