package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName

/**
 * A message type; code orders the types in the picker.
 */
data class Type(
    @SerializedName("ContactTypeId")
    val contactTypeId: String?,
    @SerializedName("Code")
    val code: Int?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Subject")
    val subject: List<Subject>?,
)
