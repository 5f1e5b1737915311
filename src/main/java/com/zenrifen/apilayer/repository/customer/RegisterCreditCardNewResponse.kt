package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The registered application: the product, the applicant and its reference number and time.
 */
data class RegisterCreditCardNewResponse(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("ProductName")
    val productName: String?,
    @SerializedName("DescriptionTH")
    val descriptionTH: String?,
    @SerializedName("DescriptionEN")
    val descriptionEN: String?,
    @SerializedName("IsAllowRegister")
    val isAllowRegister: Boolean?,
    @SerializedName("ImageUrl")
    val imageUrl: String?,
    @SerializedName("FirstnameTH")
    val firstnameTH: String?,
    @SerializedName("LastnameTH")
    val lastnameTH: String?,
    @SerializedName("FirstnameEN")
    val firstnameEN: String?,
    @SerializedName("LastnameEN")
    val lastnameEN: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("MobileNumber")
    val mobileNumber: String?,
    @SerializedName("RefNo")
    val refNo: String?,
    @SerializedName("RegisterDateTime")
    val registerDateTime: String?
) : FormData()
