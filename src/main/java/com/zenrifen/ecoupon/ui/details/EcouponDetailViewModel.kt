/*
 * Loads a coupon's details and records its use through two injected use cases, publishing each
 * call's progress and outcome as a Response in its own LiveData. Each request method builds a
 * request from nullable fields, posts Loading, then sets Error or Success from the use-case
 * callback.
 */
package com.zenrifen.ecoupon.ui.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.coupon.CouponDetailRequst
import com.zenrifen.apilayer.repository.coupon.CouponDetailResponse
import com.zenrifen.apilayer.repository.coupon.UseCouponRequest
import com.zenrifen.apilayer.repository.coupon.UseCouponResponse
import com.zenrifen.apilayer.usecase.coupon.CouponDetailUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponUseCouponUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.usecase.UseCase

class EcouponDetailViewModel(
    private val detailUseCase: CouponDetailUseCase,
    private val useCouponUseCase: CouponUseCouponUseCase
) : ViewModel() {

    /**
     * Holds null until the first getEcouponDetails call, then Loading followed by Error or
     * Success.
     */
    val couponDetailResult = MutableLiveData<Response<CouponDetailResponse>>()
    val useCouponResult = MutableLiveData<Response<UseCouponResponse>>()

    fun getEcouponDetails(
        reference: String?,
        barcodeNo: String?,
        cardNo: String?,
        format: String?,
        merchantNo: String?,
        expirationDate: String?
    ) {
        val requst = CouponDetailRequst(reference, barcodeNo, cardNo, format, merchantNo, expirationDate)
        // postValue hands Loading to the main thread asynchronously, unlike the direct value
        // assignments in the callback.
        couponDetailResult.postValue(Response.Loading)
        // result takes an error handler and a success handler; each updates the LiveData and then
        // returns its value.
        detailUseCase.invoke(requst) { response ->
            response.result({ e ->
                couponDetailResult.value = Response.Error(e)
                e
            }, {
                couponDetailResult.value = Response.Success(it)
                // The cast throws ClassCastException if the payload is not a FormData.
                it as FormData
            })
        }
    }

    fun confirmUseEcoupon(
        reference: String?,
        barcodeNo: String?,
        cardNo: String?,
        merchantNo: String?,
        expirationDate: String?
    ) {
        // UseCouponRequest takes the expiry date before the push id, unlike CouponDetailRequst, so
        // these positional arguments follow its constructor order.
        val request = UseCouponRequest(reference, barcodeNo, cardNo, expirationDate, merchantNo)
        // Same flow as the detail request, reported only through useCouponResult.
        useCouponResult.postValue(Response.Loading)
        useCouponUseCase.invoke(request) { response ->
            response.result({ e ->
                useCouponResult.value = Response.Error(e)
                e
            }, {
                useCouponResult.value = Response.Success(it)
                it as FormData
            })
        }
    }
}
