package com.zenrifen.apilayer.repository.calvavia.connectmerchant

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Push account receipts, available push methods and signature
 *
 * @constructor
 * constructor(pushAccountReceipts:List<PushAccountReceipts?>?,availablePushMethods:List<AvailablePushMethods?>?,signature:String?, tokenRequestorSignatureSupport:Boolean?)
 *
 * @parameter
 * pushAccountReceipts : List<PushAccountReceipts?>
 * availablePushMethods: List<AvailablePushMethods?>?
 * signature: String?
 * tokenRequestorSignatureSupport: Boolean?
 */
data class ConnectMerchantResponse(
    @SerializedName("pushAccountReceipts") val pushAccountReceipts : List<PushAccountReceipts?>?,
    @SerializedName("availablePushMethods") val availablePushMethods: List<AvailablePushMethods?>?,
    @SerializedName("signature") val signature: String?,
    @SerializedName("tokenRequestorSignatureSupport") val tokenRequestorSignatureSupport: Boolean?
) : FormData()
