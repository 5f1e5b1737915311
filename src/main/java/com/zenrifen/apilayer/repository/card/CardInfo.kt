/*
 * Holds one card's account data as read from a JSON response, with each property bound to its wire
 * key through @SerializedName so the Kotlin names can differ from the JSON names. Every property
 * is nullable, so a key missing from the response leaves that property null instead of failing the
 * parse. Some values come in two forms, such as FlexiAmount as text beside FlexiAmountDouble as a
 * number. Dates stay as unparsed strings. Nested objects like Payment and Statement are read into
 * their own types.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt

@ApiRequest
data class CardInfo(
        @SerializedName("AvailableBalance")
        val availableBalance: Double?,

        @SerializedName("BarcodeUrl")
        val barcodeUrl: String?,

        @SerializedName("CardAuthorize")
        val cardAuthorize: CardAuthorize?,

        @SerializedName("CardName")
        val cardName: String?,

        @Decrypt
        @SerializedName("CardNo")
        val cardNo: String?,

        @SerializedName("CardNoDisplay")
        val cardNoDisplay: String?,

        @SerializedName("CardNoMask")
        val cardNoMask: String?,

        @SerializedName("CardType")
        val cardType: String?,

        @SerializedName("CreditLimit")
        val creditLimit: Double?,

        @SerializedName("CreditUsage")
        val creditUsage: Double?,

        @SerializedName("CycleCutDate")
        val cycleCutDate: String?,

        @SerializedName("DateToUnblock")
        val dateToUnblock: String?,

        @SerializedName("FlexiAmount")
        val flexiAmount: String?,

        @SerializedName("FlexiAmountDouble")
        val flexiAmountDouble: Double?,

        @SerializedName("FlexiAmountLabel")
        val flexiAmountLabel: String?,

        @SerializedName("FunctionInfo")
        val functionInfo: FunctionInfo?,

        @SerializedName("HaveFlexi")
        val haveFlexi: Boolean?,

        @SerializedName("HaveTempLine")
        val haveTempLine: Boolean?,

        @SerializedName("HolderName")
        val holderName: String?,

        @SerializedName("OutstandingDebt")
        val outstandingDebt: Double?,

        @SerializedName("Payment")
        val payment: Payment?,

        @SerializedName("PerBlockCard")
        val perBlockCard: Boolean?,

        @SerializedName("ProductId")
        val productId: String?,

        @SerializedName("QrPay")
        val qrPay: Boolean?,

        @SerializedName("QrUrl")
        val qrUrl: String?,

        @SerializedName("Statement")
        val statement: Statement?,

        @SerializedName("LorleMexDate")
        val lorleMexDate: String?,

        @SerializedName("LorleMexDouble")
        val lorleMexDouble: Double?,

        @SerializedName("LorleMexLineWarningMessage")
        val lorleMexLineWarningMessage: String?,

        @SerializedName("LorleMexValue")
        val lorleMexValue: String?,

        @SerializedName("Installment")
        val installment: String?,

        @SerializedName("TotalLoan")
        val totalLoan: Double?,

        @SerializedName("TotalUnbillFlexi")
        val totalUnbillFlexi: String?,

        @SerializedName("UiLabel")
        val uiLabel: UiLabel?,

        @SerializedName("UseBlockCard")
        val useBlockCard: Boolean?,

        @SerializedName("CurrentTerm")
        val currentTerm: String?
)
