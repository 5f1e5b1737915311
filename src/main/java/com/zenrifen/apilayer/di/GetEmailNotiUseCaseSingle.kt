package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Holds no state. The repository instance comes from the scope on each call.
 */
internal object GetEmailNotiUseCaseSingle : (Scope, a_2) -> GetEmailNotiUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = GetEmailNotiUseCase(
        getEmailNotiRepository = focusScope.get<GetEmailNotiRepository>()
    )
}
