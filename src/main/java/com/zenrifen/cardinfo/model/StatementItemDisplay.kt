/*
 * Pairs a year label with its months and an optional maximum month.
 */
package com.zenrifen.cardinfo.model

data class StatementItemDisplay(
        val year: String = "",
        val monthList: List<MonthData>,
        val maxMonth: Int? = null
)
