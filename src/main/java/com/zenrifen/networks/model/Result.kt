package com.zenrifen.networks.model

/**
 * The outcome of a call: Error with the failure (L) or Success with the value (R).
 */
sealed class Result<out L, out R> {

    data class Error<out L>(val failure: L) : Result<L, Nothing>()

    data class Success<out R>(val success: R) : Result<Nothing, R>()

    /** Runs [onFailure] or [onSuccess] with what this holds and returns what it returns. */
    fun result(onFailure: (L) -> Any?, onSuccess: (R) -> Any?): Any? =
        when (this) {
            is Error -> onFailure(failure)
            is Success -> onSuccess(success)
        }
}

/** Turns a success value by [fn]; an error passes unchanged. */
fun <L, R, T> Result<L, R>.map(fn: (R) -> T): Result<L, T> =
    when (this) {
        is Result.Error -> this
        is Result.Success -> Result.Success(fn(success))
    }
