package com.zenrifen.apilayer.repository.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One card application. status is one of DT_PROGRESS, DT_APPROVE, DT_REJECT or DT_CANCEL.
 */
@Parcelize
data class Product(
    @SerializedName("AppNo")
    val appNo: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("AppCreate")
    val appCreate: String?,
    @SerializedName("ActDate")
    val actDate: String?,
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("ProductDesc")
    val productDesc: String?,
    @SerializedName("Firstname")
    val firstname: String?,
    @SerializedName("Lastname")
    val lastname: String?,
    @SerializedName("ProductStatusCode")
    val productStatusCode: String?,
    @SerializedName("ResponseCode")
    val responseCode: String?,
    @SerializedName("ProductName")
    val productName: String?,
    @SerializedName("ImageUrl")
    val imageUrl: String?
) : Parcelable
