/*
 * Parcelable lookup entry filled by Gson from capitalised JSON keys, with every field nullable.
 */
package com.zenrifen.apilayer.repository.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Parent")
    val parent: String?,
    @SerializedName("ID")
    val id: Int?,
    @SerializedName("Order")
    val order: Int?,
    @SerializedName("Value")
    val value: String?,
    @SerializedName("DisplayNameTH")
    val displayNameTH: String?,
    @SerializedName("DisplayNameEN")
    val displayNameEN: String?,
) : Parcelable
