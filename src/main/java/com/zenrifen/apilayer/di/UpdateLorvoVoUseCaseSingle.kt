package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object. Each invocation resolves UpdateLorvoVoRepository from the given scope
 * and builds a new use case.
 */
internal object UpdateLorvoVoUseCaseSingle : (Scope, ParametersHolder) -> UpdateLorvoVoUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = UpdateLorvoVoUseCase(
        updateLorvoVoRepository = scope.get<UpdateLorvoVoRepository>()
    )
}
