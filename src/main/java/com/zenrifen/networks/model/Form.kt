/*
 * Gson envelope holding a FormHead and an optional payload of type T, read from the JSON keys
 * "FormHead" and "FormData".
 */
package com.zenrifen.networks.model

import com.google.gson.annotations.SerializedName

class Form<T : FormData>(
    @SerializedName("FormHead")
    val formHead: FormHead,
    @SerializedName("FormData")
    val formData: T?,
)
