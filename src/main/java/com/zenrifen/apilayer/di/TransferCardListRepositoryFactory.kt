/*
 * Builds a TransferCardListRepository for Koin from two scope lookups, transferCardListApi and
 * encryptUtil. Both must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.TransferCardListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferCardListRepositoryFactory : (Scope, ParametersHolder) -> TransferCardListRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferCardListRepository {
        return TransferCardListRepository(
            transferCardListApi = scope.get(),
            encryptUtil = scope.get(),
        )
    }
}
