/*
 * Builds a RedeemConfirmRepository for Koin from two scope lookups, redeemApi and encryptUtil.
 * Both must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.RedeemConfirmRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedeemConfirmRepositoryFactory : (Scope, ParametersHolder) -> RedeemConfirmRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RedeemConfirmRepository {
        return RedeemConfirmRepository(
            redeemApi = scope.get(),
            encryptUtil = scope.get(),
        )
    }
}
