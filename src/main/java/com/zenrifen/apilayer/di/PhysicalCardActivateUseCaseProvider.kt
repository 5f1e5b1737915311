package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRepository
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object PhysicalCardActivateUseCaseProvider : (Scope, a_2) -> PhysicalCardActivateUseCase {

    /**
     * Only the repository is injected; the use case gets no Api or EncryptionHelper directly.
     */
    override fun invoke(scope: Scope, params: a_2): PhysicalCardActivateUseCase = PhysicalCardActivateUseCase(
        scope.get<PhysicalCardActivateRepository>()
    )
}
