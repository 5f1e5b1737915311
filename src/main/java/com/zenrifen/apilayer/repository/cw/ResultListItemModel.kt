/*
 * Wraps the nullable list of accounts that Gson reads under the Accounts key. The class carries
 * the ApiRequest marker and the field carries the Decrypt marker.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt

import kotlinx.parcelize.Parcelize

@ApiRequest
@Parcelize
data class ResultListItemModel(
    @SerializedName("Accounts") @Decrypt val accounts: List<AccountItemModel>?
) : Parcelable
