/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing
 * GetReceiptListApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetReceiptListApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val GetReceiptListApiDefinition: Scope.(ValueArray) -> GetReceiptListApi = {
    get<Retrofit>().create(GetReceiptListApi::class.java)
}
