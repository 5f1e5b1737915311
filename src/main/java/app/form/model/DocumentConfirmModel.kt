/*
 * Describes one confirmed document by id and file name, with an optional uri string and PDF
 * passcode. It writes the four strings to a Parcel and reads them back in the same order.
 * DocumentBundle embeds it inline.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable

data class DocumentConfirmModel (
    val id: String,
    val fileName: String,
    val uriStr: String? = null,
    var pdfPasscode: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(fileName)
        out.writeString(uriStr)
        out.writeString(pdfPasscode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentConfirmModel> = DocumentConfirmModelCreator()
    }

    class DocumentConfirmModelCreator: Parcelable.Creator<DocumentConfirmModel> {
        /**
         * id and fileName are non-null when written, so the !! only fails if the stream is out of
         * step. uriStr and pdfPasscode may be null and come back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentConfirmModel(
            id = parcel.readString()!!,
            fileName = parcel.readString()!!,
            uriStr = parcel.readString(),
            pdfPasscode = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentConfirmModel>(size)
    }
}
