package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName

/**
 * A subject under a message type; code orders the subjects in the picker.
 */
data class Subject(
    @SerializedName("ContactSubjectId")
    val contactSubjectId: String?,
    @SerializedName("Code")
    val code: Int?,
    @SerializedName("Name")
    val name: String?,
)
