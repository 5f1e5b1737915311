/*
 * Creates UseCouponApi by asking the scope's Retrofit instance to generate an implementation of
 * the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.coupon.UseCouponApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val UseCouponApiDefinition: Scope.(ValueArray) -> UseCouponApi = {
    get<Retrofit>().create(UseCouponApi::class.java)
}
