/*
 * Exposes CouponDetailRepository as a UseCase: each CouponDetailRequst is forwarded to
 * couponDetail and its Result comes back as it is.
 */
package com.zenrifen.apilayer.usecase.coupon

import com.zenrifen.apilayer.repository.coupon.CouponDetailRepository
import com.zenrifen.apilayer.repository.coupon.CouponDetailRequst
import com.zenrifen.apilayer.repository.coupon.CouponDetailResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CouponDetailUseCase(
    private val repository: CouponDetailRepository,
) : UseCase<CouponDetailRequst, CouponDetailResponse>() {
    /**
     * The request type is spelled CouponDetailRequst in the repository package; refresh is ignored
     * here.
     */
    override suspend fun run(params: CouponDetailRequst, refresh: Boolean): Result<Failure, CouponDetailResponse> =
        repository.couponDetail(params)
}
