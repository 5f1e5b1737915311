/*
 * Fetches a card's merchant list through the use case and publishes it in merchants.
 * GetMerchantListResultHandler sends the result to one of two handlers. FailureHandler posts
 * Response.Error. SuccessHandler maps each token requestor to a MerchantDisplay and posts
 * Response.Success.
 */
package com.zenrifen.calvavia.ui.merchant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListResponse
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import app.merchant.MerchantDisplay
import org.koin.core.component.KoinComponent

internal class MerchantListViewModel(
        private val getMerchantListUseCase: GetMerchantListUseCase
) : ViewModel(), KoinComponent {

    val merchants = MutableLiveData<Response<List<MerchantDisplay>>>()

    fun getMerchantList(cardNumber: String?) {
        getMerchantListUseCase.invoke(
            GetMerchantListRequest(cardNumber),
            result = GetMerchantListResultHandler()
        )
    }

    private inner class GetMerchantListResultHandler :
            (Result<Failure, GetMerchantListResponse?>) -> Unit {
        override fun invoke(res: Result<Failure, GetMerchantListResponse?>) {
            res.result(
                FailureHandler(),
                SuccessHandler()
            )
        }
    }

    private inner class FailureHandler : (Failure) -> Any {
        override fun invoke(f: Failure): Any {
            // Uses setValue, so this callback must arrive on the main thread.
            merchants.value = Response.Error(f)
            return f
        }
    }

    private inner class SuccessHandler : (GetMerchantListResponse?) -> Any {
        override fun invoke(res: GetMerchantListResponse?): Any {
            // A null response posts nothing, so observers get no update. A response with no token
            // requestors posts an empty list.
            res?.asListOfMerchantDisplay()?.let { merchants.value = Response.Success(it) }
            // Returns the response as FormData, or Unit when it is null.
            return (res as FormData?) ?: Unit
        }
    }

    private fun GetMerchantListResponse?.asListOfMerchantDisplay(): List<MerchantDisplay>? =
        if (this != null) {
            mutableListOf<MerchantDisplay>().apply {
                // Missing fields fall back to defaults: a requestor with no name and no media
                // contents becomes a row with an empty name, an empty logo and statusConnect
                // false. Only the first media content's data is used as the logo.
                tokenRequestors?.forEach { tr ->
                    add(
                        element = MerchantDisplay(
                            tokenId = tr.tokenRequestorId.orEmpty(),
                            merchantName = tr.consumerFacingEntityName.orEmpty(),
                            merchantLogo = tr.mediaContents?.firstOrNull()?.data.orEmpty(),
                            statusConnect = tr.everProvisioned ?: false
                        )
                    )
                }
            }
        } else {
            null
        }

}
