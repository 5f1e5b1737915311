/*
 * Resolves the default Retrofit instance from the Koin scope and returns the ChangePinApi
 * implementation that Retrofit.create builds for that interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.ChangePinApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ChangePinApiDefinition : (Scope, ValueArray) -> ChangePinApi {
    override fun invoke(scope: Scope, values: ValueArray): ChangePinApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(ChangePinApi::class.java)
    }
}
