/*
 * Bundles a card display, optional income details, a list of confirmed documents, an attachment
 * status and four loose strings into one Parcel. Nested objects go in two different ways.
 * cardDisplay and attachment go through writeParcelable, which records their class. extraInfo and
 * each document are written inline and read back through their own CREATOR. The writer and the
 * creator must therefore agree on field order and on the 0/1 presence flags.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable
import app.card.CardInfo2
import app.spending.model.PermanentSpendingAppStatusModel as PermanentSpendingAppStatus

class DocumentBundle (
    val cardDisplay: CardInfo2?,
    val extraInfo: IncomeFormDetails?,
    val documents: List<DocumentConfirmModel>?,
    val attachment: PermanentSpendingAppStatus?,
    var documentId: String?,
    var fileName: String?,
    var uriStr: String?,
    var pdfPasscode: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cardDisplay, flags)
        // extraInfo is written without a class name: a 0 flag means null, and a 1 flag is followed
        // by its fields inline. The reader rebuilds it directly through IncomeFormDetails.CREATOR.
        if (extraInfo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            extraInfo.writeToParcel(out, flags)
        }
        // For a list, a presence flag comes first, then the size, then each document inline. For
        // two documents the stream holds 1, 2, then the fields of each document in turn. A null
        // list writes only 0.
        if (documents == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(documents.size)
            documents.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeParcelable(attachment, flags)
        out.writeString(documentId)
        out.writeString(fileName)
        out.writeString(uriStr)
        out.writeString(pdfPasscode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentBundle> = DocumentBundleCreator()
    }

    class DocumentBundleCreator : Parcelable.Creator<DocumentBundle> {

        override fun createFromParcel(parcel: Parcel): DocumentBundle {
            val displayModel =
                parcel.readParcelable<CardInfo2>(DocumentBundle::class.java.classLoader)

            val extraInfo =
                if (parcel.readInt() == 0) null
                else IncomeFormDetails.CREATOR.createFromParcel(parcel)

            // A 0 flag restores null, but a 1 flag with a count of 0 gives an empty list, so null
            // and empty stay distinct after the round trip.
            val documents =
                if (parcel.readInt() == 0) null
                else DocumentConfirmModel.CREATOR.let { cr ->
                    val count = parcel.readInt()
                    val list = ArrayList<DocumentConfirmModel>(count)
                    var index = 0
                    // The loop reads exactly count documents. Each createFromParcel call moves the
                    // parcel past one document's four strings.
                    while (index != count) {
                        list.add(cr.createFromParcel(parcel))
                        index++
                    }
                    list
                }

            val attachment =
                parcel.readParcelable<PermanentSpendingAppStatus>(DocumentBundle::class.java.classLoader)

            // Kotlin evaluates named arguments in the order they are written, so the four strings
            // are read as documentId, fileName, uriStr, pdfPasscode, matching writeToParcel.
            return DocumentBundle(
                cardDisplay = displayModel,
                extraInfo = extraInfo,
                documents = documents,
                attachment = attachment,
                documentId = parcel.readString(),
                fileName = parcel.readString(),
                uriStr = parcel.readString(),
                pdfPasscode = parcel.readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentBundle>(size)
    }

}
