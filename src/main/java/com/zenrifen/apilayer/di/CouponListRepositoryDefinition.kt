/*
 * Constructs CouponListRepository with two dependencies, each resolved from the scope by its
 * parameter type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.coupon.CouponListRepository
import org.koin.core.scope.Scope

private val CouponListRepositoryDefinition: Scope.(ValueArray) -> CouponListRepository = {
    CouponListRepository(
        get(),
        get()
    )
}
