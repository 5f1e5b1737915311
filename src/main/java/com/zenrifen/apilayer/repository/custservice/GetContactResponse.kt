package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The call-centre numbers, each for the products listed in its productIdList.
 */
data class GetContactResponse(
    @SerializedName("Contact")
    val contact: List<Contact>?,
) : FormData()
