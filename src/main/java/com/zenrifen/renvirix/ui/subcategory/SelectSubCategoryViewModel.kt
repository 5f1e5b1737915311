/*
 * Keeps the redeem-request state for the sub-category screen: goToConfirmPage sets redeemResult to
 * Loading, then starts the use case, whose callback chain later writes Error or Success into the
 * same redeemResult.
 */
package com.zenrifen.renvirix.ui.subcategory

import com.zenrifen.apilayer.repository.point.RedeemRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class SelectSubCategoryViewModel(val redeemRequestUseCase: RedeemRequestUseCase) :
    ViewModel() {

    /**
     * SingleEventLiveData is cast to MutableLiveData<Any?> below, so the callbacks can set values
     * of any type on it.
     */
    val redeemResult: SingleEventLiveData<Response<RedeemResponse>> =
        SingleEventLiveData()

    /** Asks for the detail of the chosen reward (v1/point/queryRedeemDetail); the answer goes to redeemResult. */
    @Suppress("UNCHECKED_CAST")
    fun goToConfirmPage(cardNo: String?, productId: String?, catCode: String?) {
        redeemResult.value = Response.Loading
        // RedeemRequest takes catCode before productId, the reverse of this method's parameter
        // order.
        redeemRequestUseCase(RedeemRequest(cardNo, catCode, productId),
            result = RedeemRequestResultCallback(redeemResult as MutableLiveData<Any?>))
    }
}
