/*
 * Holds the display fields of one account, with nullable card artwork, and moves them through an
 * Android Parcel. writeToParcel and AccountDisplayModelCreator must use the same field order. The
 * six strings come first, then the artwork. Any field may be null and comes back as null.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import com.zenrifen.core.ui.card.CardArtworkInfo

data class AccountDisplayModel (
    val cardNoMask: String?,
    val accountAvailable: String?,
    val accountNo: String?,
    val holderName: String?,
    val accountType: String?,
    val accountNoFormat: String?,
    var imageInfo: CardArtworkInfo?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order that createFromParcel reads them, so adding or
     * reordering a field means changing both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNoMask)
        out.writeString(accountAvailable)
        out.writeString(accountNo)
        out.writeString(holderName)
        out.writeString(accountType)
        out.writeString(accountNoFormat)
        // writeParcelable also records the artwork's class, so a null imageInfo survives the round
        // trip. The reader needs a class loader to rebuild it.
        out.writeParcelable(imageInfo, flags);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDisplayModel> = AccountDisplayModelCreator()
    }

    class AccountDisplayModelCreator : Parcelable.Creator<AccountDisplayModel> {
        override fun createFromParcel(parcel: Parcel) = AccountDisplayModel(
            cardNoMask = parcel.readString(),
            accountAvailable = parcel.readString(),
            accountNo = parcel.readString(),
            holderName = parcel.readString(),
            accountType = parcel.readString(),
            accountNoFormat = parcel.readString(),
            imageInfo = parcel.readParcelable(AccountDisplayModel::class.java.classLoader),
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountDisplayModel>(size)
    }
}
