/*
 * Creates the PassportRegisterApi client via the scope's Retrofit, so its requests use that shared
 * instance's base URL, HTTP client and converters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.PassportRegisterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PassportRegisterApiFactory :
    (Scope, ParametersHolder) -> PassportRegisterApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<Retrofit>().create(
            PassportRegisterApi::class.java
        )
}
