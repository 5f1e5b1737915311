/*
 * Holds one redeem-list entry read by Gson, whose @SerializedName keys map the server's
 * capitalised JSON fields, and flattens it into a Parcel so it can be passed between screens.
 * writeToParcel writes the 23 fields in declaration order, and CREATOR reads them back
 * positionally. Adding, removing or reordering a field therefore means changing the constructor,
 * the writes and the reads together. isEcoupon hands the object to an extension function in
 * another package.
 */
package app.redeem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A reward (redemption) or partner member (point transfer) shown under a redeem category, with the
 * fields the redeem and transfer screens read.
 */
data class SubCategoryModel(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Code") val code: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("LogoUrl") val logoUrl: String? = null,
    @SerializedName("BrandLogoUrl") val brandLogoUrl: String? = null,
    @SerializedName("EventLabel") val eventLabel: String? = null,
    @SerializedName("ConsentId") val consentId: String? = null,
    @SerializedName("RewardType") val rewardType: String? = null,
    @SerializedName("CreditEnabled") val creditEnabled: String? = null,
    @SerializedName("TotalPoint") val totalPoint: Double? = null,
    @SerializedName("TotalPointText") val totalPointText: String? = null,
    @SerializedName("PointTextFlag") val pointTextFlag: String? = null,
    @SerializedName("TotalCredit") val totalCredit: String? = null,
    @SerializedName("PointText") val pointText: String? = null,
    @SerializedName("MemberId") val memberId: String? = null,
    @SerializedName("MemberName") val memberName: String? = null,
    @SerializedName("Aka1") val aka1: String? = null,
    @SerializedName("MaxPoint") val maxPoint: Double? = null,
    @SerializedName("PointStep") val pointStep: Double? = null
) : Parcelable {
    /**
     * No file descriptors are written into the parcel, so no content flags are set.
     */
    override fun describeContents() = 0

    /**
     * The order here is the wire format. Each write must line up with the read at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(name)
        out.writeString(type)
        out.writeString(title)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(logoUrl)
        out.writeString(brandLogoUrl)
        out.writeString(eventLabel)
        out.writeString(consentId)
        out.writeString(rewardType)
        out.writeString(creditEnabled)
        // writeValue writes a type tag before the number, which lets a null Double survive the
        // trip. writeDouble could not carry null. The same applies to maxPoint and pointStep.
        out.writeValue(totalPoint)
        out.writeString(totalPointText)
        out.writeString(pointTextFlag)
        out.writeString(totalCredit)
        out.writeString(pointText)
        out.writeString(memberId)
        out.writeString(memberName)
        out.writeString(aka1)
        out.writeValue(maxPoint)
        out.writeValue(pointStep)
    }

    /**
     * Passes this object to the isEcoupon extension function in the renvirix extensions package
     * and returns its result.
     */
    fun isEcoupon(): Boolean = com.zenrifen.renvirix.extensions.isEcoupon(this)

    companion object {
        // @JvmField exposes CREATOR as a public static field, which is where the Android framework
        // looks for it when unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubCategoryModel> {
            // Each read fills the constructor parameter at the same position as the matching
            // write. For example, the 14th value, totalPoint, comes from readValue and is cast
            // back to Double?, with null included.
            override fun createFromParcel(parcel: Parcel) = SubCategoryModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?
            )

            // Returns an array of the requested size filled with nulls, for the framework to fill.
            override fun newArray(size: Int): Array<SubCategoryModel?> = arrayOfNulls(size)
        }
    }
}
