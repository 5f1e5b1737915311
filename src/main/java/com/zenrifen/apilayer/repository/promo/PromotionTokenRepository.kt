/*
 * Fetches a promotion token: BaseRequestHelper wraps the request with the PromotionTokenApi form
 * head, and the Call goes to requestFormData, with no encrypt or decrypt step on either side.
 */
package com.zenrifen.apilayer.repository.promo

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class PromotionTokenRepository(
    private val promotionTokenApi: PromotionTokenApi
) : NetworkDataSource() {

    fun getPromotionToken(request: PromotionTokenRequest): Result<Failure, PromotionTokenResponse> =
        requestFormData(promotionTokenApi.getPromotionToken(BaseRequestHelper.getBaseData(request, FormHead(PromotionTokenApi.FORM_HEAD_REQ))))
}
