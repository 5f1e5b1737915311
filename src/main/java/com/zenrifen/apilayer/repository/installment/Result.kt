/*
 * Holds the nullable Transactions list of InstallmentRecord; callers must handle null as well as
 * empty.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("Transactions") val transactions: List<InstallmentRecord>?
)
