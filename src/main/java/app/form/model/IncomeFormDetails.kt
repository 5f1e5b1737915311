/*
 * Moves the four income-form answers between Android components through a Parcel. writeToParcel
 * writes each IncomeInput as a nullable Parcelable in a fixed order, and the creator reads them
 * back in that same order, so the two sides must change together.
 */
package app.form.model

import android.os.Parcel
import android.os.Parcelable

/** What the income-update form collected: the income source, a note, the organisation and business type. */
data class IncomeFormDetails(
    val incomeSource: IncomeInput?,
    val note: IncomeInput?,
    val organization: IncomeInput?,
    val businessType: IncomeInput?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable writes a null marker for an empty answer, so that answer comes back as
        // null.
        listOf(incomeSource, note, organization, businessType).forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncomeFormDetails> = IncomeFormDetailsCreator()
    }

    class IncomeFormDetailsCreator : Parcelable.Creator<IncomeFormDetails> {
        override fun createFromParcel(parcel: Parcel): IncomeFormDetails {
            val loader = IncomeInput::class.java.classLoader
            // Kotlin evaluates the arguments left to right, so each read fills the constructor
            // parameter in the same position it was written from.
            return IncomeFormDetails(
                parcel.readParcelable<IncomeInput>(loader), parcel.readParcelable<IncomeInput>(loader),
                parcel.readParcelable<IncomeInput>(loader), parcel.readParcelable<IncomeInput>(loader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<IncomeFormDetails>(size)
    }
}
