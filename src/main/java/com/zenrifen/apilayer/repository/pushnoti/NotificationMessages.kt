/*
 * Holds one notification record as Gson reads it from JSON, with each PascalCase key in
 * @SerializedName filling the matching property. Dates such as KillDate, SentDatetime, DueStart
 * and ExpiryDate, and flags such as IsRead and IsVoid, stay raw strings, so any parsing or
 * comparison falls to the code that reads them. Only Amount is numeric, and only Btn is a list, of
 * NotificationBtnMessages entries.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt

@ApiRequest
data class NotificationMessages(
    @SerializedName("Content")
    val content: String?,
    @SerializedName("CustomerNotificationId")
    val customerNotificationId: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("IsRead")
    val isRead: String?,
    @SerializedName("KillDate")
    val killDate: String?,
    @SerializedName("NavigateTo")
    val navigateTo: String?,
    @SerializedName("SentDatetime")
    val sendDateTime: String?,
    @SerializedName("NotificationImageUrl")
    val notificationImageUrl: String?,
    @SerializedName("CardImage")
    val cardImage: String?,
    @SerializedName("Subject")
    val subject: String?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("Btn")
    val btn: List<NotificationBtnMessages>,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("CardNo")
    @Decrypt
    val cardNo: String?,
    @SerializedName("Amount")
    val amount: Double?,
    @SerializedName("IsVoid")
    val isVoid: String?,
    @SerializedName("Module")
    val module: String?,
    @SerializedName("CampaignCode")
    val campaignCode: String?,
    @SerializedName("ReferenceId")
    val referenceId: String?,
    @SerializedName("PromotionId")
    val promotionId: String?,
    @SerializedName("Url")
    val url: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("CalendarTitle")
    val calendarTitle: String?,
    @SerializedName("DueEnd")
    val dueEnd: String?,
    @SerializedName("DueStart")
    val dueStart: String?,
    @SerializedName("TemplateCode")
    val templateCode: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("FormatQr")
    val formatQr: String?,
    @SerializedName("Ref1")
    val ref1: String?,
)
