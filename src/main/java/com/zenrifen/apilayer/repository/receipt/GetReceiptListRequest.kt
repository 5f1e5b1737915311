/*
 * Holds the query for a receipt list: accountNumber is required and marked @Encrypt, while payment
 * date bounds, sort settings and result count are optional strings.
 */
package com.zenrifen.apilayer.repository.receipt

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Optional fields default to null, so callers can pass just accountNumber.
 */
@ApiRequest
class GetReceiptListRequest(
    @SerializedName("accountNumber")
    @Encrypt
    val accountNumber: String,
    @SerializedName("lePaymentDate")
    val lePaymentDate: String? = null,
    @SerializedName("gePaymentDate")
    val gePaymentDate: String? = null,
    @SerializedName("sortField")
    val sortField: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: String? = null,
    @SerializedName("resultCount")
    val resultCount: String? = null
): FormData()
