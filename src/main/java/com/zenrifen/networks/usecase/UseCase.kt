package com.zenrifen.networks.usecase

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One backend job. [run] does the (blocking) call; invoking the use case runs it off the main
 * thread and hands the result to [result] on the main thread.
 */
abstract class UseCase<in Params, out Type> {

    abstract suspend fun run(params: Params, refresh: Boolean = false): Result<Failure, Type>

    operator fun invoke(
        params: Params,
        refresh: Boolean = false,
        result: (Result<Failure, Type>) -> Unit = {},
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            result(withContext(Dispatchers.IO) { run(params, refresh) })
        }
    }
}
