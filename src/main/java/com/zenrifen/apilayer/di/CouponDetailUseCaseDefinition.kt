/*
 * Constructs CouponDetailUseCase, letting Koin resolve its one argument by type from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.coupon.CouponDetailUseCase
import org.koin.core.scope.Scope

private val CouponDetailUseCaseDefinition: Scope.(ValueArray) -> CouponDetailUseCase = {
    CouponDetailUseCase(
        get()
    )
}
