/*
 * Executes Retrofit calls synchronously and maps each outcome to a Result holding either a payload
 * or a Failure. requestFormData runs a clone of the call and logs non-2xx statuses through
 * CrashlyticsHelper. It then branches on the status: 2xx bodies go through processResponse and,
 * for a Form, a return-code check; 400 to 405 except 402 are parsed as CommonErrorModel; 500 goes
 * to processServiceFailure. Unknown hosts give NetworkConnection, and other exceptions give
 * UnKnownError.
 */
package com.zenrifen.networks.repository

import com.google.gson.Gson
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.CommonErrorModel
import com.zenrifen.networks.model.ErrorModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Form
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.ServerErrorModel
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import java.net.UnknownHostException

abstract class NetworkDataSource {
    /**
     * Returns the first entry of a BaseResponse's form, or the response itself when it is not a
     * BaseResponse or that entry is null. Casts to the erased R are unchecked, so a wrong type
     * fails only where the caller uses the value.
     */
    open fun <T, R> processResponse(response: T): R? {
        return (response as? BaseResponse<*>)?.form?.firstOrNull() as? R ?: response as? R
    }

    /**
     * Reads the error body as ErrorModel JSON and wraps it, cast to FormData, in a ServerError
     * with the message "API ERROR". A blank or missing body makes Gson return null, the cast then
     * throws, and the catch gives UnKnownError.
     */
    open fun processServiceFailure(response: Response<*>?): Failure {
        return try {
            val converter = Gson()
            val error =
                converter.fromJson(
                    response?.errorBody()?.string(),
                    ErrorModel::class.java
                )

            Failure.ServerError(model = error as FormData, "API ERROR")
        } catch (exception: Exception) {
            Failure.UnKnownError(exception)
        }
    }

    /**
     * All three requestFormData variants erase to one JVM signature, so distinct JvmName values
     * keep them apart.
     */
    @JvmName("requestCallFormData")
    fun <R : FormData> Call<BaseResponse<R>>.requestFormData(): Result<Failure, R> =
        requestFormData<BaseResponse<R>, R>(this)

    /** The same for an answer in the Form envelope; R is taken from the call's type. */
    @JvmName("requestForm")
    fun <R : FormData> requestFormData(call: Call<BaseResponse<R>>): Result<Failure, R> =
        requestFormData<BaseResponse<R>, R>(call)

    fun <T, R> requestFormData(
        call: Call<T>,
    ): Result<Failure, R> {
        return try {
            // Retrofit runs each Call only once, so executing a clone lets the same Call be
            // requested again.
            val response = call.clone().execute()
            // The text is read once and kept here, because reading consumes the stream.
            val errorBody = response.errorBody()?.string()
            val retrofitResponse = response.raw()
            val responseCode = retrofitResponse.code

            // Every non-2xx response is logged before it is mapped to a failure
            if (responseCode !in 200..299) {
                CrashlyticsHelper.setLog(LogType.INFO, "$responseCode> ${retrofitResponse.request.url}")
                CrashlyticsHelper.setLog(LogType.INFO, errorBody ?: "")
            }

            when (responseCode) {
                in 200..299 -> {
                    // A null body, or a body that unwraps to null, is logged and reported as "No
                    // Data".
                    val formDataResponse = processResponse<T?, R>(response.body())
                    formDataResponse.run {
                        if (this == null) {
                            CrashlyticsHelper.setLog(LogType.INFO, retrofitResponse.request.url.toString())
                            CrashlyticsHelper.setLog(LogType.INFO, response.errorBody()?.string() ?: "")
                            Result.Error(Failure.UnKnownError(IllegalArgumentException("No Data")))
                        } else if (this is Form<*>) {
                            val form = this.formData
                            form?.run formData@{
                                val retMsgCode = form.getRetMsgCode()
                                // A null or empty code means Success with the inner payload cast
                                // to R. Any other code gives a ServerError with the payload's
                                // message, or "API ERROR" when that message is empty.
                                if (retMsgCode.isNullOrEmpty()) {
                                    Result.Success(this@formData as R)
                                } else {
                                    val errorMessage = form.getRetMessage()
                                    if (!errorMessage.isNullOrEmpty()) {
                                        Result.Error(
                                            Failure.ServerError(
                                                model = form,
                                                message = errorMessage
                                            )
                                        )
                                    } else {
                                        Result.Error(
                                            Failure.ServerError(
                                                model = form,
                                                message = "API ERROR"
                                            )
                                        )
                                    }
                                }
                            }
                                ?: Result.Error(
                                    Failure.ServerError(
                                        "API WRONG FORMAT",
                                        IllegalArgumentException("FormDate is null")
                                    )
                                )
                        } else {
                            // Values that are not a Form pass through as success.
                            Result.Success(this)
                        }
                    }
                }
                //Rtn Error
                ERROR_BAD_REQUEST,
                ERROR_UNAUTHORIZED,
                ERROR_FORBIDDEN,
                ERROR_NOT_FOUND,
                ERROR_METHOD_NOT_ALLOW -> {
                    // The CommonErrorModel code and message are copied into a ServerErrorModel,
                    // and the status becomes the message, e.g. 401 gives "401". With no error body
                    // Gson returns null, the field read throws, and the outer catch gives
                    // UnKnownError.
                    val converter = Gson()
                    val error =
                        converter.fromJson(
                            errorBody,
                            CommonErrorModel::class.java
                        )
                    Result.Error(
                        failure = Failure.ServerError(
                            model = ServerErrorModel(
                                code = error.code,
                                message = error.message,
                            ),
                            message = responseCode.toString()
                        )
                    )
                }
                ERROR_SERVER -> {
                    // The saved error body is put back into a response for parsing.
                    val errorResponse = errorBody?.let {
                        // The original stream was consumed above, so a new error response is built
                        // from the saved text and content type for processServiceFailure to read
                        // again.
                        Response.error<Any>(it.toResponseBody(response.errorBody()?.contentType()), retrofitResponse)
                    } ?: response
                    Result.Error(processServiceFailure(errorResponse))
                }
                else -> {
                    // Other statuses, such as 402 or 502, are reported as "No Data".
                    Result.Error(Failure.UnKnownError(IllegalArgumentException("No Data")))
                }
            }
        } catch (exception: UnknownHostException) {
            // A failed host lookup counts as no network; the URL comes from the request because
            // there is no response.
            CrashlyticsHelper.setLog(LogType.INFO, call.request().url.toString())
            CrashlyticsHelper.setLog(LogType.INFO, "UnknownHostException: NO NETWORK CONNECTION")
            Result.Error(Failure.NetworkConnection())
        } catch (exception: Exception) {
            // Exceptions thrown while mapping a response above also end up here.
            CrashlyticsHelper.setLog(LogType.INFO, call.request().url.toString())
            Result.Error(Failure.UnKnownError(exception))
        }
    }

    companion object {
        private const val ERROR_BAD_REQUEST = 400
        private const val ERROR_UNAUTHORIZED = 401
        /**
         * Only this code is public, so other classes can compare statuses against it.
         */
        const val ERROR_FORBIDDEN = 403
        private const val ERROR_NOT_FOUND = 404
        private const val ERROR_METHOD_NOT_ALLOW = 405
        private const val ERROR_SERVER = 500
    }
}
