/*
 * Groups one rewards entry's code, name, point total as a string and its PointsWillExpire list,
 * all decoded by Gson.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class Rewards(
    @SerializedName("Code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("PointList") val pointList: List<PointsWillExpire>?,
    @SerializedName("SumPoint") val sumPoint: String?,
)
