/*
 * Koin definition producing the CouponDetailApi client through the scope's Retrofit instance,
 * which generates the interface implementation.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.coupon.CouponDetailApi

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import retrofit2.Retrofit

private val CouponDetailApiProvider = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(CouponDetailApi::class.java)
}
