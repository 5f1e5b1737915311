package com.zenrifen.networks.model

object BaseRequestHelper {

    /**
     * Wraps a request's FormData with the FormHead of its endpoint, typed as the Api's parameter
     * (BaseRequest<FormData>).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : FormData?> getBaseData(source: FormData?, head: FormHead): BaseRequest<T> =
        BaseRequest(head, source as T)

    /** The same, for callers that name the arguments data and head or formHeader. */
    @JvmName("getBaseDataNamed")
    fun <T : FormData?> getBaseData(
        data: FormData?,
        head: FormHead? = null,
        formHeader: FormHead? = null,
    ): BaseRequest<T> = getBaseData(data, head ?: formHeader ?: FormHead())
}
