package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName

/**
 * A button of a notification: its label and the screen it opens.
 */
data class NotificationBtnMessages(
    @SerializedName("Text")
    val text: String?,
    @SerializedName("NavigateTo")
    val navigateTo: String?,
)
