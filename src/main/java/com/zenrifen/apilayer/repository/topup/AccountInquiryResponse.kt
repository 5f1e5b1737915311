/*
 * Holds the parsed account-inquiry reply: account and wallet identifiers, a default flag, credit
 * segments, top-up fee and VAT, and card type.
 */
package com.zenrifen.apilayer.repository.topup

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData
import java.util.ArrayList

/**
 * Every field except walletId is nullable, so callers must handle an absent account, flag,
 * segments, fee, VAT or card type.
 */
data class AccountInquiryResponse(
    @SerializedName("AccountNo") val accountNo: String?,
    @SerializedName("WalletId") val walletId: String,
    @SerializedName("DefaultAccountFlag") val defaultAccountFlag: Boolean?,
    @SerializedName("CreditSegment") val creditSegment: ArrayList<String>?,
    @SerializedName("TopupFee") val topupFee: Double?,
    @SerializedName("TopupVat") val topupVat: Double?,
    @SerializedName("CardType") val cardType: String?
) : FormData()
