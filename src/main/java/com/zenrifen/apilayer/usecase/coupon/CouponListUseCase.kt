/*
 * Wraps CouponListRepository as a UseCase, handing the GetCouponListRequst to getCouponList and
 * returning that Result, success or Failure, unchanged.
 */
package com.zenrifen.apilayer.usecase.coupon

import com.zenrifen.apilayer.repository.coupon.CouponListRepository
import com.zenrifen.apilayer.repository.coupon.GetCouponListRequst
import com.zenrifen.apilayer.repository.coupon.GetCouponListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CouponListUseCase(
    private val repository: CouponListRepository,
) : UseCase<GetCouponListRequst, GetCouponListResponse>() {
    /**
     * refresh is not read, so paging or filtering can only come from the fields of params.
     */
    override suspend fun run(params: GetCouponListRequst, refresh: Boolean): Result<Failure, GetCouponListResponse> =
        repository.getCouponList(params)
}
