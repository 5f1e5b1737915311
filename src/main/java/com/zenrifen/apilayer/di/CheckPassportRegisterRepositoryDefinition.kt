package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object CheckPassportRegisterRepositoryDefinition :
    (Scope, a_2) -> CheckPassportRegisterRepository {
    /**
     * The constructor's one parameter type decides which scope binding is injected here.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        CheckPassportRegisterRepository(
            scope.get()
        )
}
