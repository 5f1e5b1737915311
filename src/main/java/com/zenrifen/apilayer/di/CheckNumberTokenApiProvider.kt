/*
 * Creates the CheckNumberTokenApi by asking the scope's unqualified Retrofit instance for an
 * implementation of that interface on each call.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CheckNumberTokenApiProvider : (Scope, ValueArray) -> CheckNumberTokenApi {
    override fun invoke(scope: Scope, parameters: ValueArray): CheckNumberTokenApi {
        // The default Retrofit is used here, and its configuration applies to every call made
        // through the returned API.
        return scope.get<Retrofit>()
            .create(CheckNumberTokenApi::class.java)
    }
}
