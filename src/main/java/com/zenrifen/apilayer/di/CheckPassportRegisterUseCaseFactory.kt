/*
 * Creates a CheckPassportRegisterUseCase for Koin, passing it the CheckPassportRegisterRepository
 * resolved from the current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.CheckPassportRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckPassportRegisterUseCaseFactory :
    (Scope, ParametersHolder) -> CheckPassportRegisterUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckPassportRegisterUseCase {
        // That repository must be registered in Koin before this factory is invoked, or resolution
        // throws.
        val checkPassportRegisterRepository = scope.get<CheckPassportRegisterRepository>()
        return CheckPassportRegisterUseCase(checkPassportRegisterRepository)
    }
}
