/*
 * Holds screen state for loading and registering statement settings, each kept as a LiveData that
 * goes from Loading to the mapped use case answer. Each method first sets Loading, then calls its
 * use case with a callback that stores Success or Error through toResponse, so observers see the
 * two states in that order. The public getters hand out the MutableLiveData objects themselves, so
 * outside code can also write to them, as with the update result.
 */
package com.zenrifen.setting.ui.statement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.apilayer.repository.custops.RegisterStatementResponse
import com.zenrifen.apilayer.repository.custops.LorvoVoResponse
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoResponse
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class LorvoVoViewModel2(
    val registerStatementUseCase: RegisterStatementUseCase,
    val lorvoVoUseCase: LorvoVoUseCase,
    val updateLorvoVoUseCase: UpdateLorvoVoUseCase
) : ViewModel() {

    private val _lorvoVoResult = MutableLiveData<Response<LorvoVoResponse>>()
    val lorvoVoResult: MutableLiveData<Response<LorvoVoResponse>>
        get() = _lorvoVoResult

    private val _updateLorvoVoResult = MutableLiveData<Response<UpdateLorvoVoResponse>>()
    val updateLorvoVoResult: MutableLiveData<Response<UpdateLorvoVoResponse>>
        get() = _updateLorvoVoResult

    private val _registerStatementResult = MutableLiveData<Response<RegisterStatementResponse>>()
    val registerStatementResult: MutableLiveData<Response<RegisterStatementResponse>>
        get() = _registerStatementResult

    fun getLorvoVo(request: LorvoVoRequest) {
        _lorvoVoResult.value = Response.Loading
        // The callback overwrites Loading. If a second call starts before the first answers,
        // Loading is set again and whichever answer arrives last stays.
        lorvoVoUseCase(request) { _lorvoVoResult.value = it.toResponse() }
    }

    fun registerStatement(request: RegisterStatementRequest) {
        _registerStatementResult.value = Response.Loading
        // Works like getLorvoVo, but on its own LiveData, so a registration does not disturb the
        // loaded settings state.
        registerStatementUseCase(request) { _registerStatementResult.value = it.toResponse() }
    }
}

/**
 * A use case's answer as the screen state: the failure as Error, the response as Success.
 */
internal fun <T> Result<Failure, T>.toResponse(): Response<T> = when (this) {
    is Result.Error -> Response.Error(failure)
    is Result.Success -> Response.Success(success)
}
