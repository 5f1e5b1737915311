package com.zenrifen.apilayer.repository.tutorial

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * e.g. "TTR_RequestCard" or "TTR_ActivateCard".
 */
data class ReadTutorialRequest(
    @SerializedName("TutorialGroupId")
    val tutorialGroupId: String,
) : FormData()
