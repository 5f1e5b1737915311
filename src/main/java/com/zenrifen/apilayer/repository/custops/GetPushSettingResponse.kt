package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The on/off flags are "Y" or "N"; maxDueDate is the most days before the due date a reminder
 * can be set to.
 */
data class GetPushSettingResponse(
    @SerializedName("CustomerPushSettingId")
    val customerPushSettingId: String?,
    @SerializedName("NoticeOn")
    val noticeOn: String?,
    @SerializedName("SpendingOn")
    val spendingOn: String?,
    @SerializedName("DueDateOn")
    val dueDateOn: String?,
    @SerializedName("DueDateBefore")
    val dueDateBefore: Int?,
    @SerializedName("MaxDueDate")
    val maxDueDate: String?,
    @SerializedName("NoticePointOn")
    val noticePointOn: String?,
    @SerializedName("NoticePointMin")
    val noticePointMin: String?,
) : FormData()
