/*
 * A form header adding a formId, serialized by Gson as FormId.
 */
package app.model.slider

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormHead

data class KtcFormHead(
        @SerializedName("FormId") val formId: String
): FormHead(null)
