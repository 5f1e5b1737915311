/*
 * Creates the VerifyLimitBlockCardApi client, which is distinct from BlockCardApi, by asking the
 * default Retrofit instance in the Koin scope to generate an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object VerifyLimitBlockCardApiDefinition : (Scope, ValueArray) -> VerifyLimitBlockCardApi {
    override fun invoke(scope: Scope, values: ValueArray): VerifyLimitBlockCardApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(VerifyLimitBlockCardApi::class.java)
    }
}
