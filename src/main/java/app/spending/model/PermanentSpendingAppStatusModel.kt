/*
 * Bundles a list of spending application states with two optional flags and round-trips them
 * through an Android Parcel. Each field is written behind its own presence int. The Parcel
 * constructor reads the same three blocks in the same order and delegates each list element to
 * PermanentSpendingStateModel's CREATOR.
 */
package app.spending.model

import android.os.Parcel
import android.os.Parcelable

data class PermanentSpendingAppStatusModel(
    val appStatuses: List<PermanentSpendingStateModel>?,

    val isPassport: Boolean?,

    val isDisableSubmit: Boolean?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Reads the element count, then that many state records in sequence, so the list keeps
            // the written order.
            val size = parcel.readInt()
            val list = ArrayList<PermanentSpendingStateModel>(size)
            for (i in 0 until size) {
                list.add(PermanentSpendingStateModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appStatuses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appStatuses.size)
            for (item in appStatuses) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A nullable Boolean needs two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0, so all three states stay distinct on read.
        if (isPassport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPassport) {1} else 0)
        }
        if (isDisableSubmit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDisableSubmit) {1} else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermanentSpendingAppStatusModel> {
        override fun createFromParcel(parcel: Parcel): PermanentSpendingAppStatusModel {
            return PermanentSpendingAppStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<PermanentSpendingAppStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}

/** The name the income-update screens use for this model. */
typealias PermanentSpendingAppStatus = PermanentSpendingAppStatusModel
