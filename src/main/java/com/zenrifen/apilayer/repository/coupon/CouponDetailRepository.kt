/*
 * Fetches coupon details through CouponDetailApi. The request is passed to encryptRequest before
 * it is wrapped and sent. The successful response is passed to decryptResponse before the caller
 * receives it.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class CouponDetailRepository(
    private val couponDetailApi: CouponDetailApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun couponDetail(request: CouponDetailRequst): Result<Failure, CouponDetailResponse> {
        // This must happen before getBaseData reads the request. The return value is unused, so
        // the same request object goes into the body.
        encryptUtil.encryptRequest(request)

        return (
            requestFormData(
                couponDetailApi.couponDetail(
                    request = BaseRequestHelper.getBaseData(
                        request,
                        FormHead(CouponDetailApi.FORM_HEAD_REQ)
                    )
                )
            )
        ).map { resp ->
            encryptUtil.decryptResponse(resp)
            // The lambda returns the same resp object it received. Whatever decryptResponse
            // returns is discarded.
            resp
        }
    }
}
