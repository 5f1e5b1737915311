/*
 * Creates the QueryTutorialApi by asking the scope's unqualified Retrofit to generate an
 * implementation of that interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QueryTutorialApiProvider : (Scope, ValueArray) -> QueryTutorialApi {
    override fun invoke(scope: Scope, parameters: ValueArray): QueryTutorialApi {
        // This uses the default Retrofit, not the qualified instance that the GetTRUEToken
        // provider requests.
        return scope.get<Retrofit>().create(QueryTutorialApi::class.java)
    }
}
