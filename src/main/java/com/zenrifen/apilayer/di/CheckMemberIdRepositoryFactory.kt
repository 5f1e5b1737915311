/*
 * Builds a CheckMemberIdRepository for Koin, resolving its checkMemberIdApi from the same scope.
 * That API must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.point.CheckMemberIdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckMemberIdRepositoryFactory : (Scope, ParametersHolder) -> CheckMemberIdRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckMemberIdRepository {
        return CheckMemberIdRepository(
            checkMemberIdApi = scope.get(),
        )
    }
}
