package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.PassportRegisterApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PassportRegisterApiFactory :
    (Scope, a_2) -> PassportRegisterApi {
    /**
     * Request details come from PassportRegisterApi's annotations; transport settings come from
     * the scope's Retrofit.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        scope.get<Retrofit>().create(
            PassportRegisterApi::class.java
        )
}
