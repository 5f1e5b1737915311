/*
 * Builds CleanEncryptKeyApi by having the scope's Retrofit instance generate an implementation of
 * the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val CleanEncryptKeyApiDefinition: Scope.(ValueArray) -> CleanEncryptKeyApi = {
    get<Retrofit>().create(CleanEncryptKeyApi::class.java)
}
