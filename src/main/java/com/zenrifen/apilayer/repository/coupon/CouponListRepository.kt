/*
 * Fetches the coupon list through CouponListApi. It differs from CouponDetailRepository in one
 * step: the request is sent without calling encryptRequest. Only the response goes through
 * decryptResponse, inside map.
 */
package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class CouponListRepository(
    private val couponListApi: CouponListApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * The body is built from request and a FormHead holding CouponListApi.FORM_HEAD_REQ.
     * requestFormData then runs the Call, and map post-processes the response.
     */
    fun getCouponList(request: GetCouponListRequst): Result<Failure, GetCouponListResponse> {
        return (
            requestFormData(
                couponListApi.getCouponList(
                    request = BaseRequestHelper.getBaseData(
                        request,
                        FormHead(CouponListApi.FORM_HEAD_REQ)
                    )
                )
            )
        ).map { resp ->
            encryptUtil.decryptResponse(resp)
            // Returns the same object passed to decryptResponse, not that call's result.
            resp
        }
    }
}
