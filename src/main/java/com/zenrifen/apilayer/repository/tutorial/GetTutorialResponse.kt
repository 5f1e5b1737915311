package com.zenrifen.apilayer.repository.tutorial

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * One item per tutorial group.
 */
data class GetTutorialResponse(
    @SerializedName("Tutorials")
    val tutorials: List<TutorialItem>?,
) : FormData()
