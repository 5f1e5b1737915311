package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the use case from whatever LorvoVoRepository the scope resolves. If none is
 * registered, resolution fails.
 */
internal object LorvoVoUseCaseSingle : (Scope, ParametersHolder) -> LorvoVoUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = LorvoVoUseCase(
        lorvoVoRepository = scope.get<LorvoVoRepository>()
    )
}
