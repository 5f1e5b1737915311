/*
 * Mutable holder of link-connect merchant strings; every field defaults to empty, so it can be
 * created with no arguments.
 */
package app.model.linkconnect

data class LinkConnectMerchantModel(
    var tokenRequestOrId: String = "",
    var pushAccountReceipts: String = "",
    var pushAccountData: String = "",
    var callBackUrl: String = "",
    var local: String = "",
    var mastercardTokenDeeplink: String = ""
)
