package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The push settings travel along so the server stores both in one step. The confirm-e-mail
 * screens send only emailStatus and email, the address that alerts go to.
 */
data class SetEmailNotiRequest(
    @SerializedName("CustomerPushSettingId")
    val customerPushSettingId: String? = null,
    @SerializedName("DueDateOn")
    val dueDateOn: String? = null,
    @SerializedName("DueDateBefore")
    val dueDateBefore: Int? = null,
    @SerializedName("SpendingOn")
    val spendingOn: String? = null,
    @SerializedName("SpendingMinPoint")
    val spendingMinPoint: String? = null,
    @SerializedName("NotificationOn")
    val notificationOn: String? = null,
    @SerializedName("NoticePointOn")
    val noticePointOn: String? = null,
    @SerializedName("NoticePointMin")
    val noticePointMin: String? = null,
    @SerializedName("EmailLogAlert")
    val emailLogAlert: Boolean? = null,
    @SerializedName("EmailStatus")
    val emailStatus: String? = null,
    @SerializedName("Email")
    val email: String? = null,
) : FormData()
