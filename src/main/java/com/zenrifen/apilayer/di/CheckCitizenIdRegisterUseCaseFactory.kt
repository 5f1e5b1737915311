package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.CheckCitizenIdRegisterUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Resolves CheckCitizenRegisterRepository, whose name lacks Id, from the scope. A missing
 * definition makes this throw.
 */
internal object CheckCitizenIdRegisterUseCaseFactory : (Scope, a_2) -> CheckCitizenIdRegisterUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = CheckCitizenIdRegisterUseCase(
        repository = focusScope.get<CheckCitizenRegisterRepository>()
    )
}
