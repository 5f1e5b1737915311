package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object CheckAppVersionUseCaseDefinition :
    (Scope, a_2) -> CheckAppVersionUseCase {
    /**
     * The use case depends only on CheckAppVersionRepository, and params is never read by this
     * factory.
     */
    override fun invoke(scope: Scope, params: a_2): CheckAppVersionUseCase =
        CheckAppVersionUseCase(scope.a<CheckAppVersionRepository>(null, CheckAppVersionRepository::class, null))
}
