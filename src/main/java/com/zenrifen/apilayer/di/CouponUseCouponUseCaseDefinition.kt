/*
 * Constructs CouponUseCouponUseCase, passing the single dependency Koin resolves from the scope by
 * type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.coupon.CouponUseCouponUseCase
import org.koin.core.scope.Scope

private val CouponUseCouponUseCaseDefinition: Scope.(ValueArray) -> CouponUseCouponUseCase = {
    CouponUseCouponUseCase(
        get()
    )
}
