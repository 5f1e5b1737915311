/*
 * Builds a PointTransferRepository for Koin from two scope lookups, pointTransferApi and
 * encryptUtil. Both must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.PointTransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PointTransferRepositoryFactory : (Scope, ParametersHolder) -> PointTransferRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): PointTransferRepository {
        return PointTransferRepository(
            pointTransferApi = scope.get(),
            encryptUtil = scope.get(),
        )
    }
}
