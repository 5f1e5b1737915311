/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing
 * TransferRequestApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferRequestApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val TransferRequestApiDefinition: Scope.(ValueArray) -> TransferRequestApi = {
    get<Retrofit>().create(TransferRequestApi::class.java)
}
