package com.zenrifen.apilayer.repository.tutorial

import com.google.gson.annotations.SerializedName

/**
 * isRead is "Y" or "N".
 */
data class TutorialItem(
    @SerializedName("TutorialGroupId")
    val tutorialGroupId: String?,
    @SerializedName("IsRead")
    val isRead: String?,
)
