package com.zenrifen.networks.model

import androidx.lifecycle.MutableLiveData

/**
 * Why a call failed. ServerError carries the answer's FormData (RetMsgCode, RetMessage) when the
 * server sent one; message is the server's message or the HTTP status.
 */
abstract class Failure(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    class NetworkConnection : Failure("No network connection")

    class ServerError private constructor(
        message: String?,
        cause: Throwable?,
        val formData: FormData?,
    ) : Failure(message, cause) {
        constructor(model: FormData?, message: String?) : this(message, null, model)
        constructor(message: String?, cause: Throwable?) : this(message, cause, null)
    }

    class UnKnownError(exception: Throwable) : Failure(exception.message, exception)

    /** A failure of a feature's own, told by its subclass. */
    abstract class FeatureFailure : Failure()

    /** Posts this failure to [liveData] as Response.Error. */
    fun <T> onFailure(liveData: MutableLiveData<Response<T>>) {
        liveData.value = Response.Error(this)
    }
}
