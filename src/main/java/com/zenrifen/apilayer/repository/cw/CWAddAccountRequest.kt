package com.zenrifen.apilayer.repository.cw

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData
import kotlinx.parcelize.Parcelize

/**
 * A bank account to save for cash withdrawal. Parcelable so the OTP screen can send it after
 * verification.
 */
@ApiRequest
@Parcelize
data class CWAddAccountRequest(
    @SerializedName("BankAccountNo")
    val bankAccountNo: String,
    @SerializedName("BankAccountType")
    val bankAccountType: String,
    @SerializedName("PayeeBankCode")
    val payeeBankCode: String,
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String,
    @SerializedName("BankName")
    val bankName: String
) : FormData(), Parcelable
