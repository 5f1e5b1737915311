package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Flags are "Y" or "N"; dueDateBefore is null when the due-date reminder is off.
 */
data class UpdatePushSettingRequest(
    @SerializedName("CustomerPushSettingId")
    val customerPushSettingId: String,
    @SerializedName("DueDateOn")
    val dueDateOn: String,
    @SerializedName("NoticeType")
    val noticeType: String,
    @SerializedName("DueDateBefore")
    val dueDateBefore: Int?,
    @SerializedName("SpendingOn")
    val spendingOn: String,
    @SerializedName("SpendingMinPoint")
    val spendingMinPoint: String?,
    @SerializedName("NoticeOn")
    val noticeOn: String?,
    @SerializedName("NoticePointOn")
    val noticePointOn: String?,
    @SerializedName("NoticePointMin")
    val noticePointMin: String?,
) : FormData()
