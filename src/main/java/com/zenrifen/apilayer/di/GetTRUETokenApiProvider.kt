/*
 * Creates the GetTRUETokenApi from a Retrofit instance requested by qualifier rather than the
 * default one.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenApi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetTRUETokenApiProvider : (Scope, ValueArray) -> GetTRUETokenApi {
    override fun invoke(scope: Scope, parameters: ValueArray): GetTRUETokenApi {
        // The named qualifier selects a separately registered Retrofit, so settings on the default
        // instance do not apply to these calls.
        return scope.get<Retrofit>(named("SKIP_SSL_URL"))
            .create(GetTRUETokenApi::class.java)
    }
}
