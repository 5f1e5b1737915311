/*
 * Maps the bank's account-list answer. KtbDashBoardResponse wraps KtbDashBoardResult, whose
 * accountList holds KtbAccount records. Each account becomes an AccountDisplayModel through
 * toViewModel, which passes its six fields in declaration order and null last.
 */
package com.zenrifen.apilayer.repository.ktb

import app.account.AccountDisplayModel
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * result is null when the Result key is missing, so callers check it before reading accountList.
 */
data class KtbDashBoardResponse(
    @SerializedName("Result")
    val result: KtbDashBoardResult?
) : FormData()

data class KtbDashBoardResult(
    @SerializedName("AccountList")
    val accountList: List<KtbAccount>?
)

/**
 * A bank account that can pay the bill.
 */
data class KtbAccount(
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("AccountAvailable")
    val accountAvailable: String?,
    @SerializedName("AccountNo")
    val accountNo: String?,
    @SerializedName("HolderName")
    val holderName: String?,
    @SerializedName("AccountType")
    val accountType: String?,
    @SerializedName("AccountNoFormat")
    val accountNoFormat: String?
) {
    /**
     * The screen model; the bank artwork is filled in later.
     */
    fun toViewModel() = AccountDisplayModel(
        cardNoMask, accountAvailable, accountNo, holderName, accountType, accountNoFormat, null
    )
}
