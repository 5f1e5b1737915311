package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * ChangeStatus is "0000" when the PIN was changed; RetMsgCode and RetMessage tell why not.
 */
class ChangePinResponse(
    @SerializedName("ChangeStatus") val changeStatus: String? = null
) : FormData()
