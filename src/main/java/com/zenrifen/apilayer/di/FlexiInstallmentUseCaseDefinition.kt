/*
 * Produces the flexi-installment use case, the last step of the API, repository and use case chain
 * in these definitions.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlexiInstallmentUseCaseDefinition :
    (Scope, ParametersHolder) -> FlexiInstallmentUseCase {
    /**
     * Koin looks up FlexiInstallmentRepository in the given scope, and any lookup failure
     * propagates so that no use case is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FlexiInstallmentUseCase =
        FlexiInstallmentUseCase(scope.get<FlexiInstallmentRepository>())
}
