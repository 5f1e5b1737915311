/*
 * One alert entry with its group id and read flag, both kept as nullable strings.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("GroupId")
    val groupId: String?,
    @SerializedName("IsRead")
    val isRead: String?
)
