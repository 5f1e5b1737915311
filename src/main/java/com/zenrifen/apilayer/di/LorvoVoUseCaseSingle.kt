package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Builds the use case from whatever LorvoVoRepository the scope resolves. If none is
 * registered, resolution fails.
 */
internal object LorvoVoUseCaseSingle : (Scope, a_2) -> LorvoVoUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = LorvoVoUseCase(
        lorvoVoRepository = focusScope.get<LorvoVoRepository>()
    )
}
