package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementApi
import app.args.a_2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Needs a Retrofit instance in the scope to build the API proxy.
 */
internal object RegisterStatementApiFactory : (Scope, a_2) -> RegisterStatementApi {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = focusScope.get<Retrofit>().create(RegisterStatementApi::class.java)
}
