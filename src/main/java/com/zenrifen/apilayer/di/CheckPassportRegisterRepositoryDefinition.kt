/*
 * Builds a CheckPassportRegisterRepository for Koin, filling its single constructor argument from
 * the calling scope by that parameter's declared type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckPassportRegisterRepositoryDefinition :
    (Scope, ParametersHolder) -> CheckPassportRegisterRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CheckPassportRegisterRepository(
            scope.get()
        )
}
