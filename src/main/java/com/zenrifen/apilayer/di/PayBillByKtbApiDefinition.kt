/*
 * Creates PayBillByKtbApi from the scope's Retrofit, whose create requires PayBillByKtbApi to be
 * an interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val PayBillByKtbApiDefinition: Scope.(ValueArray) -> PayBillByKtbApi = {
    get<Retrofit>().create(PayBillByKtbApi::class.java)
}
