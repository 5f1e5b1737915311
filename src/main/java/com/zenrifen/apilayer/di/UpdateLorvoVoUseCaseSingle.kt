package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Stateless object. Each invocation resolves UpdateLorvoVoRepository from the given scope
 * and builds a new use case.
 */
internal object UpdateLorvoVoUseCaseSingle : (Scope, a_2) -> UpdateLorvoVoUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = UpdateLorvoVoUseCase(
        updateLorvoVoRepository = focusScope.get<UpdateLorvoVoRepository>()
    )
}
