package app.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One card of the customer as the card lists carry it (CardGroupDisplay.lists), passed between
 * screens as a Parcelable. Every field may be absent from the server's JSON.
 */
data class CardInfo2(
    @SerializedName("cardId") val cardId: String? = null,
    @SerializedName("cardNo") val cardNo: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("cardNoDecrypt") val cardNoDecrypt: String? = null,
    @SerializedName("cardNoMask") val cardNoMask: String? = null,
    @SerializedName("cardName") val cardName: String? = null,
    @SerializedName("nickName") val nickName: String? = null,
    @SerializedName("cardType") val cardType: String? = null,
    @SerializedName("cardBrand") val cardBrand: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productType") val productType: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("artworkUrl") val artworkUrl: String? = null,
    @SerializedName("holderName") val holderName: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("availableBalance") val availableBalance: String? = null,
    @SerializedName("creditLimit") val creditLimit: String? = null,
    @SerializedName("creditAvailable") val creditAvailable: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("requestStatus") val requestStatus: String? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("activated") val activated: Boolean? = null,
    @SerializedName("isBlocked") val isBlocked: Boolean? = null,
    @SerializedName("isLocked") val isLocked: Boolean? = null,
    @SerializedName("isDefault") val isDefault: Boolean? = null,
    @SerializedName("isFavourite") val isFavourite: Boolean? = null,
    @SerializedName("isEnabled") var isEnabled: Boolean? = null,
    @SerializedName("isSelected") var isSelected: Boolean = false,
    /** Expiry as YYMM (the card page turns it into MM/YY). */
    @SerializedName("expiry") val expiry: String? = null,
    @SerializedName("descriptionValue") val descriptionValue: String? = null,
    @SerializedName("isTempBlocked") val isTempBlocked: Boolean? = null,
    @SerializedName("showCvv") val showCvv: Boolean? = null,
    /** Set for accounts whose statements are receipts (loans): their document ids. */
    @SerializedName("cardDetail") val cardDetail: CardDetail? = null,
    // What the home tab's card pager shows and allows for the card.
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("fullPayAmount") val fullPayAmount: String? = null,
    @SerializedName("primaryValue") val primaryValue: String? = null,
    @SerializedName("totalValue") val totalValue: String? = null,
    @SerializedName("fullPayNewValue") val fullPayNewValue: String? = null,
    @SerializedName("totalAmount") val totalAmount: String? = null,
    @SerializedName("fullPayValue") val fullPayValue: String? = null,
    @SerializedName("unblockStatus") val unblockStatus: String? = null,
    @SerializedName("trackingLabel") val trackingLabel: String? = null,
    @SerializedName("disabledFlag") val disabledFlag: Boolean? = null,
    @SerializedName("unblockRequested") val unblockRequested: Boolean? = null,
    @SerializedName("unblockPending") val unblockPending: Boolean? = null,
    @SerializedName("canOpenNewCard") val canOpenNewCard: Boolean? = null,
    @SerializedName("openedNewCard") val openedNewCard: Boolean? = null,
    @SerializedName("isPayBillAllowed") val isPayBillAllowed: Boolean? = null,
    @SerializedName("isCashWithdrawalAllowed") val isCashWithdrawalAllowed: Boolean? = null,
    @SerializedName("showOpenButton") val showOpenButton: Boolean = false,
    @SerializedName("disabledShortcuts") val disabledShortcuts: List<String> = emptyList(),
    @SerializedName("detail") val detail: Detail? = null,
    /** Set for a digital (card-less) card; null when the server tells nothing. */
    @SerializedName("isVirtual") val isVirtual: Boolean? = null,
    // What a page of the card banner (NewCardPageAdapter) shows: activation and block state.
    @SerializedName("isActivated") val isActivated: Boolean? = null,
    @SerializedName("isReported") val isReported: Boolean? = null,
    @SerializedName("isEligible") val isEligible: Boolean? = null,
    @SerializedName("actionCode") val actionCode: String? = null,
    @SerializedName("isNewCard") val isNewCard: Boolean = false,
    @SerializedName("isActivatable") val isActivatable: Boolean = false,
    @SerializedName("showInfo") val showInfo: Boolean = false,
    @SerializedName("isInstallmentOnly") val isInstallmentOnly: Boolean = false,
    @SerializedName("isDebitOnly") val isDebitOnly: Boolean = false,
    // What the activation screens read: a physical card sent for a digital card, and a card that
    // tops up a PayGo balance instead of taking spending limits.
    @SerializedName("isPhysicalCard") val isPhysicalCard: Boolean = false,
    @SerializedName("addPayGoBalance") val addPayGoBalance: Boolean = false,
    @SerializedName("isCardNumberHidden") val isCardNumberHidden: Boolean = false,
    // What the spending-limit screen reads: whether the limits may be changed, and whether the
    // card's credit line is left off its header.
    @SerializedName("spendingControlEnabled") val spendingControlEnabled: Boolean = false,
    @SerializedName("pointsHidden") val pointsHidden: Boolean = false,
    // What the coupon and card-linking screens filter on: an expired card, a card shown in the
    // lists, and a card that may be linked to a partner's wallet.
    @SerializedName("isExpired") val isExpired: Boolean? = null,
    @SerializedName("isTokenEligible") val isTokenEligible: Boolean? = null,
    @SerializedName("isVisible") val isVisible: Boolean? = null,
    /** When a blocked card is unblocked again (the card picker shows it under the block label). */
    @SerializedName("unblockDate") val unblockDate: String? = null,
    /** The loan account a cash card pays into (bill payment asks its card info by account). */
    @SerializedName("account") val account: Account? = null,
    /** Whether the card's points may be redeemed for rewards (the redemption screens list only these). */
    @SerializedName("isRedeemable") val isRedeemable: Boolean? = null,
    /** What the point-transfer card list filters on and shows: a card that may send points, and its display number. */
    @SerializedName("isAvailable") val isAvailable: Boolean? = null,
    @SerializedName("isSelectable") val isSelectable: Boolean = false,
    @SerializedName("cardNoDisplay") val cardNoDisplay: String? = null,
    // What the card page (NewCardInfoFragment) reads for its tabs, menu and banners, and what its
    // management tab reads for the entries it lists.
    @SerializedName("cardKind") val cardKind: String? = null,
    @SerializedName("hasPointsProgram") val hasPointsProgram: Boolean = false,
    @SerializedName("showProudFdd") val showProudFdd: Boolean = false,
    @SerializedName("hasStatement") val hasStatement: Boolean? = null,
    @SerializedName("hasInstallment") val hasInstallment: Boolean? = null,
    @SerializedName("canTransferPoints") val canTransferPoints: Boolean? = null,
    @SerializedName("hasPrepaidTopUp") val hasPrepaidTopUp: Boolean? = null,
    @SerializedName("physicalRequestPending") val physicalRequestPending: Boolean? = null,
    @SerializedName("temporaryCreditLimitEnabled") val temporaryCreditLimitEnabled: Boolean? = null,
    @SerializedName("permanentCreditLimitEnabled") val permanentCreditLimitEnabled: Boolean? = null,
    @SerializedName("atmPinEnabled") val atmPinEnabled: Boolean? = null,
    @SerializedName("temporaryCardBlockEnabled") val temporaryCardBlockEnabled: Boolean? = null,
    @SerializedName("linkGooglePayEligible") val linkGooglePayEligible: Boolean? = null,
    @SerializedName("showRequestCard") val showRequestCard: Boolean? = null,
    /** A main card, not a supplementary one (the income update counts enabled primary cards). */
    @SerializedName("isPrimary") val isPrimary: Boolean? = null,
    // The cards that the card page's installment entry offers.
    @SerializedName("installmentAvailable") val installmentAvailable: Boolean? = null,
    @SerializedName("installmentActive") val installmentActive: Boolean? = null,
    // Which tabs the installment launcher shows for a card: make an installment, view installments.
    @SerializedName("makeInstallmentEnabled") val makeInstallmentEnabled: Boolean? = null,
    @SerializedName("viewInstallmentEnabled") val viewInstallmentEnabled: Boolean? = null,
    // QR pay: which cards may pay a merchant's QR code, pay a points merchant, and whose scheme verified them.
    @SerializedName("isQrPayEnabled") val isQrPayEnabled: Boolean = false,
    @SerializedName("isQrForeverEnabled") val isQrForeverEnabled: Boolean = false,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("point") val point: String? = null,
) : Parcelable {

    @Parcelize
    data class Account(@SerializedName("accountNo") val accountNo: String? = null) : Parcelable

    /** A loan's own figures: its number, the text of its total and its instalment amount. */
    @Parcelize
    data class Detail(
        @SerializedName("number") val number: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("amount") val amount: Int? = null,
    ) : Parcelable

    override fun writeToParcel(out: Parcel, flags: Int) {
        listOf(
            cardId, cardNo, cardNumber, cardNoDecrypt, cardNoMask, cardName, nickName, cardType,
            cardBrand, productId, productType, imageUrl, artworkUrl, holderName, expiryDate,
            availableBalance, creditLimit, creditAvailable, status, requestStatus
        ).forEach { out.writeString(it) }
        // Nullable flags travel as values, so null stays null after a round trip.
        listOf(isActive, activated, isBlocked, isLocked, isDefault, isFavourite, isEnabled)
            .forEach { out.writeValue(it) }
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(expiry)
        out.writeString(descriptionValue)
        out.writeValue(isTempBlocked)
        out.writeValue(showCvv)
        out.writeParcelable(cardDetail, flags)
        listOf(
            balance, fullPayAmount, primaryValue, totalValue, fullPayNewValue, totalAmount,
            fullPayValue, unblockStatus, trackingLabel
        ).forEach { out.writeString(it) }
        listOf(
            disabledFlag, unblockRequested, unblockPending, canOpenNewCard, openedNewCard,
            isPayBillAllowed, isCashWithdrawalAllowed
        ).forEach { out.writeValue(it) }
        out.writeInt(if (showOpenButton) 1 else 0)
        out.writeStringList(disabledShortcuts)
        out.writeParcelable(detail, flags)
        out.writeValue(isVirtual)
        listOf(isActivated, isReported, isEligible).forEach { out.writeValue(it) }
        out.writeString(actionCode)
        listOf(isNewCard, isActivatable, showInfo, isInstallmentOnly, isDebitOnly)
            .forEach { out.writeInt(if (it) 1 else 0) }
        listOf(isPhysicalCard, addPayGoBalance, isCardNumberHidden, spendingControlEnabled, pointsHidden)
            .forEach { out.writeInt(if (it) 1 else 0) }
        listOf(isExpired, isTokenEligible, isVisible).forEach { out.writeValue(it) }
        out.writeString(unblockDate)
        out.writeParcelable(account, flags)
        out.writeValue(isRedeemable)
        out.writeValue(isAvailable)
        out.writeInt(if (isSelectable) 1 else 0)
        out.writeString(cardNoDisplay)
        out.writeString(cardKind)
        listOf(hasPointsProgram, showProudFdd).forEach { out.writeInt(if (it) 1 else 0) }
        listOf(
            hasStatement, hasInstallment, canTransferPoints, hasPrepaidTopUp, physicalRequestPending,
            temporaryCreditLimitEnabled, permanentCreditLimitEnabled, atmPinEnabled,
            temporaryCardBlockEnabled, linkGooglePayEligible, showRequestCard, isPrimary,
            installmentAvailable, installmentActive, makeInstallmentEnabled, viewInstallmentEnabled
        ).forEach { out.writeValue(it) }
        listOf(isQrPayEnabled, isQrForeverEnabled).forEach { out.writeInt(if (it) 1 else 0) }
        out.writeValue(isVerified)
        out.writeString(point)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo2> = CardInfo2Creator()
    }

    class CardInfo2Creator : Parcelable.Creator<CardInfo2> {
        override fun createFromParcel(parcel: Parcel): CardInfo2 {
            val s = List(20) { parcel.readString() }
            val b = List(7) { parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
            // Reads the next nullable flag; the arguments below read in the order writeToParcel writes.
            val flag = { parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
            return CardInfo2(
                s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12],
                s[13], s[14], s[15], s[16], s[17], s[18], s[19],
                b[0], b[1], b[2], b[3], b[4], b[5], b[6],
                parcel.readInt() != 0,
                parcel.readString(), parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readParcelable(CardDetail::class.java.classLoader),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readInt() != 0,
                parcel.createStringArrayList().orEmpty(),
                parcel.readParcelable(Detail::class.java.classLoader),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0,
                flag(),
                flag(),
                flag(),
                parcel.readString(),
                parcel.readParcelable(Account::class.java.classLoader),
                flag(),
                flag(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0, parcel.readInt() != 0,
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                flag(),
                parcel.readInt() != 0, parcel.readInt() != 0,
                flag(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardInfo2?> = arrayOfNulls(size)
    }
}
