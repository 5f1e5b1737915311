/*
 * Holds a labeled list of SpendingRecord items with a nullable Order number, each read from
 * capitalized JSON keys.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("Items")
    val items: List<SpendingRecord>?,

    @SerializedName("Label")
    val label: String?,

    @SerializedName("Order")
    val order: Int?
)
