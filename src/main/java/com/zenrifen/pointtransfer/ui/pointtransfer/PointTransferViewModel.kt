/*
 * Exposes the point-transfer screen's remote calls to observers through LiveData. Each public
 * method calls one or two use cases and writes the outcome into its own MutableLiveData field, as
 * Response.Error or Response.Success. Three methods pass a callback to a use case's invoke.
 * getTransferCardAndCategory instead runs two use cases in sequence inside viewModelScope, posts
 * Loading before each one, and fetches both off the main thread. Fields are never cleared, so an
 * observer sees the last value written until the next call replaces it.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrifen.apilayer.repository.card.CardPointsInfoRequest
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.apilayer.repository.point.TransferCardListRequest
import com.zenrifen.apilayer.repository.point.TransferCardListResponse
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import com.zenrifen.apilayer.usecase.point.TransferCardListUseCase
import com.zenrifen.apilayer.usecase.point.TransferCategoryUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointTransferViewModel(
    private val transferCardListUseCase: TransferCardListUseCase,
    private val pointTransferUseCase: PointTransferUseCase,
    private val getRandomOrderIdUseCase: GetRandomOrderIdUseCase,
    private val getCardPointsInfoUseCase: GetCardPointsInfoUseCase,
    private val transferCategoryUseCase: TransferCategoryUseCase
) : ViewModel() {

    /**
     * Each field holds the latest outcome of one request type and is public and mutable, so
     * callers may also write to it directly.
     */
    val cardListLiveData = MutableLiveData<Response<TransferCardListResponse>>()
    val pointTransferLiveData = MutableLiveData<Response<PointTransferResponse>>()
    val randomOrderIdLiveData = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val cardPointsInfoLiveData = MutableLiveData<Response<CardPointsInfoResponse>>()
    val redeemCategoryLiveData = MutableLiveData<Response<RedeemCategoryResponse>>()

    /**
     * Both arguments go into one CardPointsInfoRequest, and the outcome is delivered through the
     * callback rather than returned.
     */
    fun getCardPointInfo(accountNumber: String, refNumber: String){
        getCardPointsInfoUseCase.invoke(CardPointsInfoRequest(accountNumber, refNumber)) { res ->
            res.result(
                {
                    cardPointsInfoLiveData.value = Response.Error(it)
                    it
                },
                {
                    // A null success value writes nothing, so observers keep whatever value the
                    // field held before.
                    if (it != null) {
                        cardPointsInfoLiveData.value = Response.Success(it)
                    }
                    it as FormData
                }
            )
        }
    }

    fun getTransferCardAndCategory(
        paramsCardList: TransferCardListRequest,
        paramsCategory: RedeemCategoryRequest
    ) {
        // The coroutine is tied to the ViewModel and is cancelled when it is cleared, which drops
        // any result still pending.
        viewModelScope.launch {
            // Loading is posted before the request, so the UI can show progress before the first
            // suspension.
            cardListLiveData.setValue(Response.Loading)
            // withContext runs the blocking use case on the IO pool, then resumes on the main
            // dispatcher, which is why the plain value setter below is allowed.
            val resultCardList: Result<Failure,TransferCardListResponse> = withContext(Dispatchers.IO) { transferCardListUseCase.run(paramsCardList) }

            resultCardList.result(
                {
                    cardListLiveData.value = Response.Error(it)
                    it
                },
                {
                    if (it != null) {
                        cardListLiveData.value = Response.Success(it)
                    }
                    it as FormData
                }
            )

            // This step waits for the card-list result but does not depend on it, so categories
            // are still requested after a card-list failure.
            redeemCategoryLiveData.setValue(Response.Loading)
            val resultCategoryList: Result<Failure,RedeemCategoryResponse> = withContext(Dispatchers.IO) { transferCategoryUseCase.run(paramsCategory) }

            resultCategoryList.result(
                {
                    redeemCategoryLiveData.value = Response.Error(it)
                    it
                },
                {
                    // Unlike the other success branches, this posts Success even when the value is
                    // null.
                    redeemCategoryLiveData.value = Response.Success(it)
                    it as FormData
                }
            )
        }
    }

    /**
     * The transfer outcome goes only to pointTransferLiveData, and no Loading state is posted
     * first.
     */
    fun pointTransfer(params: PointTransferRequest) {
        pointTransferUseCase.invoke(params) { res ->
            res.result(
                {
                    pointTransferLiveData.value = Response.Error(it)
                    it
                },
                {
                    if (it != null) {
                        pointTransferLiveData.value = Response.Success(it)
                    }
                    it as FormData
                }
            )
        }
    }

    /**
     * The generated order id arrives in randomOrderIdLiveData, and a null success value leaves
     * that field unchanged.
     */
    fun getRandomOrderId(params: GetRandomOrderIdRequest) {
        getRandomOrderIdUseCase.invoke(params) { res ->
            res.result(
                {
                    randomOrderIdLiveData.value = Response.Error(it)
                    it
                },
                {
                    if (it != null) {
                        randomOrderIdLiveData.value = Response.Success(it)
                    }
                    it as FormData
                }
            )
        }
    }

}
