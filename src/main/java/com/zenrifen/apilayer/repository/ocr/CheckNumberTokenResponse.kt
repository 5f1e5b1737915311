/*
 * Response carrying a list of Group entries, where the list is marked @Decrypt and so is each
 * Group's value field.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CheckNumberTokenResponse(

    @Decrypt
    @SerializedName("groups")
    val groups: List<Group>?

) : FormData()
