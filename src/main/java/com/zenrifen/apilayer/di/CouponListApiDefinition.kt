/*
 * Creates CouponListApi from the Retrofit resolved in this scope, so it shares that instance's
 * configuration.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.coupon.CouponListApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val CouponListApiDefinition: Scope.(ValueArray) -> CouponListApi = {
    get<Retrofit>().create(CouponListApi::class.java)
}
