/*
 * Submits coupon use through UseCouponApi. encryptRequest runs on the request before it is
 * wrapped. The response goes back to the caller straight from requestFormData, with no
 * decryptResponse step.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class CouponUseCouponRepository(
    private val useCouponApi: UseCouponApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun useCoupon(request: UseCouponRequest): Result<Failure, UseCouponResponse> {
        // This must stay before getBaseData, because the same request object becomes the body and
        // encryptRequest's return value is unused.
        encryptUtil.encryptRequest(request)

        return requestFormData(
            useCouponApi.useCoupon(
              request = BaseRequestHelper.getBaseData(
                  request,
                  FormHead(UseCouponApi.FORM_HEAD_REQ)
              )
            )
        )
    }
}
