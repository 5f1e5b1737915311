package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Carries RetMsgCode and RetMessage; status "0000" means the settings were saved.
 */
class UpdatePushSettingResponse(
    @SerializedName("Status")
    val status: String? = null,
) : FormData()
