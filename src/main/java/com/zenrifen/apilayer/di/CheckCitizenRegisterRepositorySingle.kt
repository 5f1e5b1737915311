package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterApi
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Produces the repository type that CheckCitizenIdRegisterUseCaseFactory resolves. Requires a
 * CheckCitizenRegisterApi in the scope.
 */
internal object CheckCitizenRegisterRepositorySingle : (Scope, a_2) -> CheckCitizenRegisterRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = CheckCitizenRegisterRepository(
        api = focusScope.get<CheckCitizenRegisterApi>()
    )
}
