/*
 * Flattens a CardPointsInfoResponse's points history into one list in which each non-empty group
 * is led by a header statement built from its JSON key.
 */
@file:JvmName("CardPointsInfoApiKt")

package com.zenrifen.apilayer.repository.card

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Built once so the generic list type is not recreated for every key.
 */
private val STATEMENT_TYPE_TOKEN: Type = object : TypeToken<List<PointsStatement?>?>() {}.type

fun CardPointsInfoResponse.getPointsStatementsList() : List<PointsStatement> {
    val retList = arrayListOf<PointsStatement>()
    pointHistoryList?.forEach { jsonObject ->
        jsonObject.keySet().forEach { key ->
            val json = jsonObject[key]
            val statements = Gson().fromJson<List<PointsStatement>>(json, STATEMENT_TYPE_TOKEN)
            // Example: the object {"k": [s1, s2], "j": []} yields [PointsStatement("k"), s1, s2].
            // This return skips only the current key.
            if (statements.isNullOrEmpty()) return@forEach
            retList.add(PointsStatement(key))
            retList.addAll(statements)
        }
    }
    return retList
}
