/*
 * Builds a CheckCitizenIdRegisterUseCase whose repository argument is the scope's
 * CheckCitizenRegisterRepository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.CheckCitizenIdRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckCitizenIdRegisterUseCaseFactory : (Scope, ParametersHolder) -> CheckCitizenIdRegisterUseCase {
    /**
     * Each invoke resolves the repository again. If the scope has no
     * CheckCitizenRegisterRepository definition, Koin throws and no use case is built.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = CheckCitizenIdRegisterUseCase(
        repository = scope.get<CheckCitizenRegisterRepository>()
    )
}
