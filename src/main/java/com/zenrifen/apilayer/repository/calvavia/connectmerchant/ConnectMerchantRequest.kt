package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Connect Merchant/Card
 *
 * @constructor
 * constructor(cardNumber:String?,tokenRequestorId:String?,tokenRequestorName:String?,supportedAccountHolderData:List<String>?,locale:String?,callbackURL:String?)
 *
 * @parameter
 * cardNumber:String (encrypted)
 * tokenRequestorId:String
 * tokenRequestorName:String
 * supportedAccountHolderData : List<String>
 * locale:String
 * callbackURL:String
 */
@ApiRequest
data class ConnectMerchantRequest(
    @SerializedName("cardNumber") @Encrypt val cardNumber: String?,
    @SerializedName("tokenRequestorId") val tokenRequestorId:String?,
    @SerializedName("tokenRequestorName") val tokenRequestorName: String?,
    @SerializedName("supportedAccountHolderData")  val supportedAccountHolderData: List<String>?,
    @SerializedName("locale")  val locale:String?,
    @SerializedName("callbackURL")  val callbackURL:String?)
    : FormData()
