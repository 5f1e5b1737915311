package com.zenrifen.networks.model

/**
 * The state of a request as screens observe it. Fail, Failed and Failure are errors under other
 * names, so observers that check for Error see them too.
 */
abstract class Response<out T> {

    data class Success<out T>(val value: T) : Response<T>()

    object Loading : Response<Nothing>()

    open class Error(val failure: com.zenrifen.networks.model.Failure) : Response<Nothing>()

    class Fail(failure: com.zenrifen.networks.model.Failure) : Error(failure)

    class Failed(failure: com.zenrifen.networks.model.Failure) : Error(failure)

    class Failure(failure: com.zenrifen.networks.model.Failure) : Error(failure)
}
