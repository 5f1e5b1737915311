package com.zenrifen.ecoupon.ui.list

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.coupon.GetCouponListRequst
import com.zenrifen.apilayer.repository.coupon.GetCouponListResponse
import com.zenrifen.apilayer.usecase.coupon.CouponListUseCase
import com.zenrifen.networks.model.Response

class EcouponListViewModel(
    private val couponListUseCase: CouponListUseCase,
) : ViewModel() {

    val couponListResult = MutableLiveData<Response<GetCouponListResponse>>()

    fun getEcouponList() {
        val liveResult = couponListResult
        // Loading is posted before the request, so observers see it ahead of the outcome.
        // postValue can be called from any thread.
        liveResult.postValue(Response.Loading)
        // Both branches pass the outcome and couponListResult to a_2 and hand back their input
        // unchanged.
        couponListUseCase(GetCouponListRequst()) { result ->
            result.result(
                { failure ->
                    a_2.y(failure, liveResult)
                    failure
                },
                { data ->
                    a_2.z(
                        data,
                        liveResult,
                        data,
                        "null cannot be cast to non-null type com.zenrifen.networks.model.FormData"
                    )
                    data
                }
            )
        }
    }
}
