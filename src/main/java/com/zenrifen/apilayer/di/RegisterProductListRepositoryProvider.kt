package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListApi
import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object RegisterProductListRepositoryProvider : (Scope, a_2) -> RegisterProductListRepository {

    /**
     * Only the Api is passed, so this call must change if the repository constructor gains
     * parameters.
     */
    override fun invoke(scope: Scope, params: a_2): RegisterProductListRepository = RegisterProductListRepository(
        scope.get<RegisterProductListApi>()
    )
}
