/*
 * Exposes three LiveData streams of Response values to the statement screen and drives two of them
 * by calling use cases. Each fetch method first posts Response.Loading, then passes a callback to
 * the use case whose result call routes failure to triggerError and non-null data to
 * Response.Success. updateLorvoVoResult has no method here; SubmitButtonTouchListener writes it
 * directly through this instance's updateLorvoVoUseCase.
 */
package com.zenrifen.lorvovo.ui.statement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementResponse
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.repository.custops.LorvoVoResponse
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoResponse
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class LorvoVoViewModel(
    val registerStatementUseCase: RegisterStatementUseCase,
    val lorvoVoUseCase: LorvoVoUseCase,
    val updateLorvoVoUseCase: UpdateLorvoVoUseCase,
) : ViewModel() {

    val lorvoVoResult = MutableLiveData<Response<LorvoVoResponse>>()
    val registerStatementResult = MutableLiveData<Response<RegisterStatementResponse>>()
    val updateLorvoVoResult = MutableLiveData<Response<UpdateLorvoVoResponse>>()

    fun getLorvoVo(lorvoVoRequest: LorvoVoRequest) {
        // Loading is set before the use case is invoked, so observers see it ahead of whatever
        // outcome the callback posts.
        lorvoVoResult.value = Response.Loading
        lorvoVoUseCase.invoke(lorvoVoRequest) {
            // A null success payload leaves lorvoVoResult at Loading, since only the let branch
            // posts Success.
            it.result(
                { failure -> lorvoVoResult.triggerError(failure) },
                { data ->
                    data?.let { lorvoVoResult.value = Response.Success(it) }
                    data as FormData
                })
        }
    }

    fun registerStatement(registerStatementRequest: RegisterStatementRequest) {
        registerStatementResult.value = Response.Loading
        registerStatementUseCase.invoke(registerStatementRequest) {
            it.result(
                { failure -> registerStatementResult.triggerError(failure) },
                { data ->
                    data?.let { registerStatementResult.value = Response.Success(it) }
                    data as FormData
                })
        }
    }
}
