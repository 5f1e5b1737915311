/*
 * Request body holding one nullable login method, serialized by Gson as "LoginMethod".
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class ChangeLoginMethodRequest(
    @SerializedName("LoginMethod")
    val loginMethod: String?

) : FormData()
