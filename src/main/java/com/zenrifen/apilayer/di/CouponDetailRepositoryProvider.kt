/*
 * Koin definition that builds CouponDetailRepository from the scope's CouponDetailApi and
 * EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.coupon.CouponDetailApi
import com.zenrifen.apilayer.repository.coupon.CouponDetailRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Named arguments bind the API and helper to their parameters, so this call does not depend on
 * constructor parameter order.
 */
private val CouponDetailRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    CouponDetailRepository(
        couponDetailApi = scope.get<CouponDetailApi>(),
        encryptUtil = scope.get<EncryptionHelper>()
    )
}
