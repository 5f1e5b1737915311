/*
 * Carries one redeem response, read from the JSON keys named in each @SerializedName, and lets it
 * pass through an Android Parcel. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order as positional constructor arguments,
 * so both methods must change together whenever a field is added, removed or reordered. Nullable
 * doubles, tapTheme and optionList are preceded by an int flag, where 0 means null and 1 means a
 * value follows. Nullable strings rely on writeString and readString to carry null themselves.
 */
package com.zenrifen.apilayer.repository.point

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData
import java.util.ArrayList

data class RedeemResponse(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Image")
    val image: String?,
    @SerializedName("Unit")
    val unit: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("EarningTitle")
    val earningTitle: String?,
    @SerializedName("PartnerPoint")
    val partnerPoint: Double?,
    @SerializedName("ForeverPoint")
    val foreverPoint: Double = 0.0,
    @SerializedName("PointOnly")
    val pointOnly: String?,
    @SerializedName("VariablePointCredit")
    val variablePointCredit: String?,
    @SerializedName("FixedPointCredit")
    val fixedPointCredit: String?,
    @SerializedName("FixedCredit")
    val fixedCredit: Double?,
    @SerializedName("CreditUnit")
    val creditUnit: String?,
    @SerializedName("FixedPoint")
    val fixedPoint: Double?,
    @SerializedName("RpConfirmBtnCouponButtonText")
    val rpConfirmBtnCouponButtonText: String?,
    @SerializedName("RpConfirmBtnCouponUseColor")
    val rpConfirmBtnCouponUseColor: String?,
    @SerializedName("RpClosBtnCloseButtonText")
    val rpClosBtnCloseButtonText: String?,
    @SerializedName("RpClosBtnCouponCloseColor")
    val rpClosBtnCouponCloseColor: String?,
    @SerializedName("DetailView")
    val detailView: String?,
    @SerializedName("ConditionView")
    val conditionView: String?,
    @SerializedName("TapTheme")
    val tapTheme: RedeemTapThemeModel?,
    @SerializedName("ShowMemberInput")
    val showMemberInput: String?,
    @SerializedName("MemeberInputMaxLength")
    val memeberInputMaxLength: Int = 1,
    @SerializedName("MemberInputLabel")
    val memberInputLabel: String?,
    @SerializedName("ReceivePointLabel")
    val receivePointLabel: String?,
    @SerializedName("Qty")
    val qty: String?,
    @SerializedName("Terms")
    val terms: String?,
    @SerializedName("Point")
    val point: String?,
    @SerializedName("ProductType")
    val productType: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("ExpireDate")
    val expireDate: String?,

    @SerializedName("OptionList")
    val optionList: List<Option>?,

    @SerializedName("inputCreditFlag", alternate = ["InputCreditFlag"])
    val inputCreditFlag: String?,

    @SerializedName("charityName", alternate = ["CharityName"])
    val charityName: String?,
) : FormData(), Parcelable {

    // Nullable values are written with a leading 0/1 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(image)
        out.writeString(unit)
        out.writeString(name)
        out.writeString(earningTitle)
        // Flag first, then the value: null writes only 0, while 12.5 writes 1 and then 12.5, which
        // matches the readInt check in createFromParcel.
        if (partnerPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(partnerPoint)
        }
        // foreverPoint is non-null with a default of 0.0, so it is written without a flag and read
        // with a plain readDouble.
        out.writeDouble(foreverPoint)
        out.writeString(pointOnly)
        out.writeString(variablePointCredit)
        out.writeString(fixedPointCredit)
        // fixedCredit and fixedPoint use the same 0/1 flag layout as partnerPoint.
        if (fixedCredit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fixedCredit)
        }
        out.writeString(creditUnit)
        if (fixedPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fixedPoint)
        }
        out.writeString(rpConfirmBtnCouponButtonText)
        out.writeString(rpConfirmBtnCouponUseColor)
        out.writeString(rpClosBtnCloseButtonText)
        out.writeString(rpClosBtnCouponCloseColor)
        out.writeString(detailView)
        out.writeString(conditionView)
        // When present, tapTheme writes its own fields inline. The reader must hand the parcel to
        // RedeemTapThemeModel.CREATOR at exactly this position so that it consumes those same
        // values.
        if (tapTheme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tapTheme.writeToParcel(out, flags)
        }
        out.writeString(showMemberInput)
        // memeberInputMaxLength is a non-null Int with a default of 1, so it is written directly
        // without a flag.
        out.writeInt(memeberInputMaxLength)
        out.writeString(memberInputLabel)
        out.writeString(receivePointLabel)
        out.writeString(qty)
        out.writeString(terms)
        out.writeString(point)
        out.writeString(productType)
        out.writeString(cardNoMask)
        out.writeString(productId)
        out.writeString(expireDate)

        // The layout is flag, count, then each Option in turn. Two options write 1, 2, option0,
        // option1. An empty list writes 1 and 0 and reads back as an empty list rather than null.
        if (optionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(optionList.size)
            for (option in optionList) {
                option.writeToParcel(out, flags)
            }
        }
        // These two fields come after the options block, so createFromParcel reads them only after
        // the whole list has been consumed.
        out.writeString(inputCreditFlag)
        out.writeString(charityName)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field through which the class
    // is read back from a Parcel.
    companion object CREATOR : Parcelable.Creator<RedeemResponse> {
        override fun createFromParcel(parcel: Parcel): RedeemResponse {
            // Arguments are positional and follow the constructor parameter order, which is also
            // the write order in writeToParcel.
            return RedeemResponse(
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0) null else RedeemTapThemeModel.CREATOR.createFromParcel(parcel),

                parcel.readString(),
                parcel.readInt(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count written before the options gives the list its starting capacity
                    // and the number of Option reads to perform.
                    val size = parcel.readInt()
                    val list = ArrayList<Option>(size)
                    var i = 0
                    // Each pass consumes one Option written by Option.writeToParcel. With a size
                    // of 0 the loop body never runs.
                    while (i != size) {
                        list.add(Option.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used when arrays of this type are read from a parcel. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<RedeemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
