/*
 * Loads the coupon list and publishes each stage to couponListResult: Loading first, then Error or
 * Success once the use case calls back.
 */
package com.zenrifen.ecoupon.ui.list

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
        // postValue queues Loading for the main thread, while the callbacks below use setValue,
        // which LiveData allows only on the main thread.
        liveResult.postValue(Response.Loading)
        // Both branches post the outcome to couponListResult and hand back their input unchanged.
        couponListUseCase(GetCouponListRequst()) { result ->
            result.result(
                { failure ->
                    liveResult.value = Response.Error(failure)
                    failure
                },
                { data ->
                    liveResult.value = Response.Success(data)
                    data
                }
            )
        }
    }
}
