package com.zenrifen.networks.model

import com.google.gson.annotations.SerializedName

/**
 * The body of every request: {"FormHead": {...}, "FormData": {...}}. T is the type the Api
 * declares (FormData); Gson writes the FormData as its own class.
 */
class BaseRequest<T : FormData?>(
    @SerializedName("FormHead")
    val formHead: FormHead,
    @SerializedName("FormData")
    val formData: T,
)
