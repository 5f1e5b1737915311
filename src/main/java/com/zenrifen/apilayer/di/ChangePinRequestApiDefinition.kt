/*
 * Provides ChangePinRequestApi, a separate client from ChangePinApi, by asking the scope's default
 * Retrofit instance to create an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinRequestApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangePinRequestApiDefinition : (Scope, ValueArray) -> ChangePinRequestApi {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinRequestApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(ChangePinRequestApi::class.java)
    }
}
