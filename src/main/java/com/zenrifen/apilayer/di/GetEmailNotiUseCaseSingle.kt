/*
 * Builds a GetEmailNotiUseCase around the GetEmailNotiRepository resolved from the given scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEmailNotiUseCaseSingle : (Scope, ParametersHolder) -> GetEmailNotiUseCase {
    /**
     * The repository is bound by parameter name. A resolution failure in Koin propagates out of
     * invoke.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetEmailNotiUseCase(
        getEmailNotiRepository = scope.get<GetEmailNotiRepository>()
    )
}
