package com.zenrifen.networks.model

import com.google.gson.annotations.SerializedName

/**
 * The body of every answer: {"Form": [{"FormHead": {...}, "FormData": {...}}]}. Only the first
 * Form is read (NetworkDataSource.processResponse).
 */
class BaseResponse<T : FormData>(
    @SerializedName("Form")
    val form: List<Form<T>>?,
)
