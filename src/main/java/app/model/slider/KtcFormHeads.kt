/*
 * A form header whose formId has a fixed initial value and is serialized by Gson under the key
 * FormId.
 */
package app.model.slider

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormHead

class KtcFormHeads : FormHead(null) {
    @SerializedName("FormId")
    val formId = "CC030028I1"

    /**
     * Equality and the hash both depend only on formId and ignore any FormHead state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KtcFormHeads) return false

        return formId == other.formId
    }

    override fun hashCode(): Int {
        return formId.hashCode()
    }

    override fun toString(): String {
        return "KtcFormHeads(formId=$formId)"
    }
}
