/*
 * Carries the details shown after a card request as nullable strings and passes them through a
 * Parcel for transfer between components.
 */
package app.requestcard

import android.os.Parcel
import android.os.Parcelable

data class RequestCardSuccessDisplay(
        val address: String?,
        val method: String?,
        val refNo: String?,
        val transactionDateTime: String?,
        val displayName: String?) : Parcelable {
        override fun describeContents() = 0

        /**
         * The five strings are written in declaration order, and createFromParcel reads them back
         * in that same order, so adding or moving a field means changing both places together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(address)
                out.writeString(method)
                out.writeString(refNo)
                out.writeString(transactionDateTime)
                out.writeString(displayName)
        }

        companion object {
                @JvmField
                val CREATOR = RequestCardSuccessCreator()
        }

        class RequestCardSuccessCreator : Parcelable.Creator<RequestCardSuccessDisplay> {
                override fun createFromParcel(parcel: Parcel) = RequestCardSuccessDisplay(
                        address = parcel.readString(),
                        method = parcel.readString(),
                        refNo = parcel.readString(),
                        transactionDateTime = parcel.readString(),
                        displayName = parcel.readString())

                /**
                 * The array slots start as null, which is why the element type is nullable.
                 */
                override fun newArray(size: Int): Array<RequestCardSuccessDisplay?> = arrayOfNulls(size)

        }
}
