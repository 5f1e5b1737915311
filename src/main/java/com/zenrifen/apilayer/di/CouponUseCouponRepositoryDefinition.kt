/*
 * Constructs CouponUseCouponRepository from two scope lookups; Koin throws if either parameter's
 * type has no registered definition.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.coupon.CouponUseCouponRepository
import org.koin.core.scope.Scope

private val CouponUseCouponRepositoryDefinition: Scope.(ValueArray) -> CouponUseCouponRepository = {
    CouponUseCouponRepository(
        get(),
        get()
    )
}
