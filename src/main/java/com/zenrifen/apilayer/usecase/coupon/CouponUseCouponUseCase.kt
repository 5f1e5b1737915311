/*
 * Adapts CouponUseCouponRepository to the UseCase contract: run forwards the UseCouponRequest to
 * useCoupon and returns its Result untouched.
 */
package com.zenrifen.apilayer.usecase.coupon

import com.zenrifen.apilayer.repository.coupon.CouponUseCouponRepository
import com.zenrifen.apilayer.repository.coupon.UseCouponRequest
import com.zenrifen.apilayer.repository.coupon.UseCouponResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CouponUseCouponUseCase(
    private val repository: CouponUseCouponRepository,
) : UseCase<UseCouponRequest, UseCouponResponse>() {
    /**
     * The refresh flag is ignored, and nothing here guards against running the same request twice.
     */
    override suspend fun run(params: UseCouponRequest, refresh: Boolean): Result<Failure, UseCouponResponse> =
        repository.useCoupon(params)
}
