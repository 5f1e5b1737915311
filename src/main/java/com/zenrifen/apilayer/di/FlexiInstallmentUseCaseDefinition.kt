package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object FlexiInstallmentUseCaseDefinition :
    (Scope, a_2) -> FlexiInstallmentUseCase {
    /**
     * A new use case wraps the repository on every call, and params is left unused.
     */
    override fun invoke(scope: Scope, params: a_2): FlexiInstallmentUseCase =
        FlexiInstallmentUseCase(scope.a<FlexiInstallmentRepository>(null, FlexiInstallmentRepository::class, null))
}
