package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetQrInfoUseCaseDefinition :
    (Scope, a_2) -> GetQrInfoUseCase {
    /**
     * A new GetQrInfoUseCase is built on each call from the scope's repository, and params is
     * ignored.
     */
    override fun invoke(scope: Scope, params: a_2): GetQrInfoUseCase =
        GetQrInfoUseCase(scope.a<GetQrInfoRepository>(null, GetQrInfoRepository::class, null))
}
