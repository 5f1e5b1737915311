package com.zenrifen.networks.model

import com.google.gson.annotations.SerializedName

/**
 * The FormHead block: names the form (topic) a request is sent for. Subclasses such as
 * KtcFormHead pass null and send their own FormId instead.
 */
open class FormHead(
    @SerializedName("FormHeadReq")
    val FormHeadReq: String? = null,
)
