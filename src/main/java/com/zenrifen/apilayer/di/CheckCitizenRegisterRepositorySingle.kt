/*
 * Creates a CheckCitizenRegisterRepository over the CheckCitizenRegisterApi resolved from the Koin
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterApi
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckCitizenRegisterRepositorySingle : (Scope, ParametersHolder) -> CheckCitizenRegisterRepository {
    /**
     * The API is passed by position as the constructor's first argument. Koin throws if the scope
     * defines no CheckCitizenRegisterApi.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = CheckCitizenRegisterRepository(
        scope.get<CheckCitizenRegisterApi>()
    )
}
