/*
 * Parcelable group of three optional theme objects, nested inline in one Parcel. Each slot is
 * written as an int flag followed, when present, by the object's own fields, and the private
 * constructor reads the slots back in the same fixed order. An empty ThemeObj with all three
 * fields null writes just three zero ints.
 */
package com.zenrifen.apilayer.repository.coupon

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeObj (
    @SerializedName("TapTheme") val tapTheme : TapThemeModel?,
    @SerializedName("ConfirmBntTheme") val confirmBntTheme : ConfirmBntTheme?,
    @SerializedName("CloseBntTheme") val closeBntTheme : CloseBntTheme?
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TapThemeModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ConfirmBntTheme.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) parcelableCreator<CloseBntTheme>().createFromParcel(parcel) else null) {
    }

    /**
     * Order tapTheme, confirmBntTheme, closeBntTheme must match the constructor's reads. Nested
     * objects are written directly, not through writeParcelable, so no class name is stored and
     * each slot's type is fixed by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tapTheme != null) {
            parcel.writeInt(1)
            tapTheme.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (confirmBntTheme != null) {
            parcel.writeInt(1)
            confirmBntTheme.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (closeBntTheme != null) {
            parcel.writeInt(1)
            closeBntTheme.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it; newArray returns an all-null array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ThemeObj> {
        override fun createFromParcel(parcel: Parcel): ThemeObj {
            return ThemeObj(parcel)
        }

        override fun newArray(size: Int): Array<ThemeObj?> {
            return arrayOfNulls(size)
        }
    }
}
