package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object RegisterProductListUseCaseProvider : (Scope, a_2) -> RegisterProductListUseCase {

    /**
     * The repository is resolved each time this provider runs, and Koin throws if it is undefined.
     */
    override fun invoke(scope: Scope, params: a_2): RegisterProductListUseCase = RegisterProductListUseCase(
        scope.get<RegisterProductListRepository>()
    )
}
