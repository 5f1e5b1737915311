/*
 * Creates GetCodeApi by calling create on the scope's Retrofit, which implements the interface's
 * declared endpoints.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.paybill.GetCodeApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val GetCodeApiDefinition: Scope.(ValueArray) -> GetCodeApi = {
    get<Retrofit>().create(GetCodeApi::class.java)
}
