/*
 * Constructs CouponListUseCase; its one argument is whatever the scope provides for that
 * parameter's type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.coupon.CouponListUseCase
import org.koin.core.scope.Scope

private val CouponListUseCaseDefinition: Scope.(ValueArray) -> CouponListUseCase = {
    CouponListUseCase(
        get()
    )
}
