/*
 * Holds the reply to a QR information request. Gson fills each property from the JSON key named in
 * its @SerializedName annotation. A Kotlin property can therefore be renamed without changing
 * parsing, while editing an annotation string changes which key fills it. The fields cover
 * merchant details, the merchant account number for each card network, reference values, amounts
 * and whether the user may edit the amount or tip.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every property except unionPayMPAN is nullable, so code reading this object must handle keys
 * missing from the JSON. The amounts use mixed types: transAmount is a String, while tip, transTip
 * and pointAmount are Int. As a data class, its equality and copy cover all of these fields.
 */
data class GetQrInfoResponse(
    @SerializedName("AdditionalData")
    val additionalData: String?,
    @SerializedName("CanUserEditAmount")
    val canUserEditAmount: Boolean?,
    @SerializedName("CanUserEditTip")
    val canUserEditTip: Boolean?,
    @SerializedName("CardBrand")
    val cardBrand: List<String>?,
    @SerializedName("CategoryCode")
    val categoryCode: String?,
    @SerializedName("DecimalLength")
    val decimalLength: Int?,
    @SerializedName("JcbTapMPAN")
    val jcbTapMPAN: String?,
    @SerializedName("MVISAMPAN")
    val mVISAMPAN: String?,
    @SerializedName("MasterPassMPAN")
    val masterPassMPAN: String?,
    @SerializedName("UnionPayMPAN")
    val unionPayMPAN: String,
    @SerializedName("MerchantCity")
    val merchantCity: String?,
    @SerializedName("MerchantCountry")
    val merchantCountry: String?,
    @SerializedName("MerchantName")
    val merchantName: String?,
    @SerializedName("PfID")
    val pfID: String?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("QrTag")
    val qrTag: String?,
    @SerializedName("QrType")
    val qrType: Int?,
    @SerializedName("Ref1")
    val ref1: String?,
    @SerializedName("Ref2")
    val ref2: String?,
    @SerializedName("Ref3")
    val ref3: String?,
    @SerializedName("ReferenceId")
    val referenceId: String?,
    @SerializedName("SecondaryId")
    val secondaryId: String?,
    @SerializedName("SenderPhone")
    val senderPhone: String?,
    @SerializedName("TerminalID")
    val terminalID: String?,
    @SerializedName("Tip")
    val tip: Int?,
    @SerializedName("TransAmount")
    val transAmount: String?,
    @SerializedName("TransCurrency")
    val transCurrency: String?,
    @SerializedName("TransTip")
    val transTip: Int?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("MessageError")
    val messgeError: String?,
    @SerializedName("NoOfItem")
    val noOfItem: Int?,
    @SerializedName("NoOfItemUnit")
    val noOfItemUnit: String?,
    @SerializedName("PointAmount")
    val pointAmount: Int?,
    @SerializedName("QrId")
    val qrId: String?,
    @SerializedName("CatCode")
    val catCode: String?
): FormData()
