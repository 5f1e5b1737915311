package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.CheckPassportRegisterUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object CheckPassportRegisterUseCaseFactory :
    (Scope, a_2) -> CheckPassportRegisterUseCase {
    override fun invoke(scope: Scope, params: a_2): CheckPassportRegisterUseCase {
        // Resolution happens on every invocation; a missing CheckPassportRegisterRepository
        // definition throws a Koin exception and nothing is built.
        val checkPassportRegisterRepository = scope.get<CheckPassportRegisterRepository>()
        return CheckPassportRegisterUseCase(checkPassportRegisterRepository)
    }
}
