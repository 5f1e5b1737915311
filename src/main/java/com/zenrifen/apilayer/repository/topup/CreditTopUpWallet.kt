/*
 * Holds the wallet fields that Gson reads from the "Wallet" object of a credit top-up reply, using
 * the SerializedName keys. Every field is nullable, so a key missing from the JSON leaves that
 * field null.
 */
package com.zenrifen.apilayer.repository.topup

import com.google.gson.annotations.SerializedName

/**
 * Balances are Double? and are left exactly as parsed.
 */
data class CreditTopUpWallet(
        @SerializedName("AcctNo")
        val acctNo:String?,

        @SerializedName("WalletId")
        val walletId:String?,

        @SerializedName("DefaultAccountFlag")
        val defaultAccountFlag:Boolean?,

        @SerializedName("CurrencyCode")
        val currencyCode:String?,

        @SerializedName("AcctStatusCode")
        val acctStatusCode:String?,

        @SerializedName("OutstandingBalance")
        val outstandingBalance:Double?,

        @SerializedName("AvailableBalance")
        val availableBalance:Double?,

        @SerializedName("AcctType")
        val acctType:String?,

        @SerializedName("CorpCode")
        val corpCode:String?
)
