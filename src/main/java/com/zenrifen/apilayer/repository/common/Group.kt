/*
 * Parcelable group of nullable Item records with a code and parent, read by Gson from the JSON
 * keys Code, Items and Parent.
 */
package com.zenrifen.apilayer.repository.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Group(
    @SerializedName("Code")
    val code:String?,
    @SerializedName("Items")
    val items:List<Item>?,
    @SerializedName("Parent")
    val parent:String?
):Parcelable
