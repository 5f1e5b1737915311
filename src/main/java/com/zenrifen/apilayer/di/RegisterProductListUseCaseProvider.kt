/*
 * Creates a RegisterProductListUseCase backed by the RegisterProductListRepository resolved from
 * the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterProductListUseCaseProvider : (Scope, ParametersHolder) -> RegisterProductListUseCase {

    /**
     * Resolving the repository chains through its provider, so the product-list API and Retrofit
     * must also be available.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterProductListUseCase = RegisterProductListUseCase(
        scope.get<RegisterProductListRepository>()
    )
}
