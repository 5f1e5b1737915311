/*
 * Creates KtbCheckApi through the Retrofit instance held in the scope, generating an
 * implementation of the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ktb.KtbCheckApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val KtbCheckApiDefinition: Scope.(ValueArray) -> KtbCheckApi = {
    get<Retrofit>().create(KtbCheckApi::class.java)
}
