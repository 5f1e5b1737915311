package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName

/**
 * A card the customer may apply for. Gson leaves absent keys null, flags included.
 */
data class RegisterProductItem(
    @SerializedName("Order")
    val order: Int?,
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
    @SerializedName("ProductBanner")
    val productBanner: String?,
    @SerializedName("CardBanner")
    val cardBanner: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("IsRegisterFee")
    val isRegisterFee: Boolean?,
    @SerializedName("Descriptions")
    val descriptions: List<String>?,
    @SerializedName("Privileges")
    val privileges: List<Privilege>?,
    @SerializedName("TermsAndConditions")
    val termsAndConditions: String?,
    @SerializedName("IsEligible")
    val isEligible: Boolean?,
    @SerializedName("IsDigitalCard")
    val isDigitalCard: Boolean?
)
