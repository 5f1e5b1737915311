/*
 * Fetches dashboard coupons by wrapping the request with the coupon endpoint's form head and
 * posting it. requestFormData turns the call into a Result of Failure or response, and no
 * encryption step runs.
 */
package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class DashboardCouponRepository(private val dashboardCouponApi: DashboardCouponApi) : NetworkDataSource() {


    fun dashboardCoupon(request : DashboardCouponRequest) : Result<Failure, DashboardCouponResponse> {
        return requestFormData(dashboardCouponApi.dashboardCoupon(
            BaseRequestHelper.getBaseData(request , FormHead(DashboardCouponApi.FORM_HEAD_REQ))))
    }

}
