/*
 * Holds four LiveData results that the input screen observes, one per use case: member lookup,
 * random order ID, point transfer and member ID check. Each public method invokes its use case
 * with a callback and maps the outcome to Response.Failure or Response.Success on the matching
 * LiveData. transferMember and checkMemberId first post Response.Loading, while getRandomOrderId
 * and pointTransfer publish only the final outcome.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.point.CheckMemberIdRequest
import com.zenrifen.apilayer.repository.point.CheckMemberIdResponse
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.repository.point.TransferMemberRequest
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import com.zenrifen.apilayer.usecase.point.TransferMemberUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class PointTransferInputViewModel(
    private val transferMemberUseCase: TransferMemberUseCase,
    private val pointTransferUseCase: PointTransferUseCase,
    private val getRandomOrderIdUseCase: GetRandomOrderIdUseCase,
    private val checkMemberIdUseCase: CheckMemberIdUseCase,
) :
    ViewModel() {

    // 導守会員照会
    val transferMemberResult = MutableLiveData<Response<RedeemConfirmResponse>>()
    // getRandomOrder
    val randomOrderIdResult = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    // ポイント交換
    val pointTransferResult = MutableLiveData<Response<PointTransferResponse>>()
    // 会員ID確認
    val checkMemberIdResult = MutableLiveData<Response<CheckMemberIdResponse>>()

    /**
     * Posts Loading first, then sets the final state from the callback; a null success value
     * leaves the LiveData at Loading.
     */
    fun transferMember(request: TransferMemberRequest) {
        transferMemberResult.postValue(Response.Loading)
        transferMemberUseCase.invoke(request) {
            // Both handlers end by returning what they received, with the success value cast to
            // FormData.
            it.result(
                { failure ->
                    transferMemberResult.value = Response.Failure(failure)
                    failure
                },
                { value ->
                    if (value != null) {
                        transferMemberResult.value = Response.Success(value)
                    }
                    value as FormData
                }
            )
        }
    }

    /**
     * Unlike transferMember, no Loading state is posted, so observers see only Failure or Success.
     */
    fun getRandomOrderId(request: GetRandomOrderIdRequest) {
        getRandomOrderIdUseCase.invoke(request) { res ->
            res.result(
                {
                    randomOrderIdResult.value = Response.Failure(it)
                    it
                },
                { response ->
                    if (response != null) {
                        randomOrderIdResult.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

    /**
     * Follows the same pattern as getRandomOrderId: no Loading is posted, and a null response
     * publishes nothing.
     */
    fun pointTransfer(request: PointTransferRequest) {
        pointTransferUseCase.invoke(request) { res ->
            res.result(
                {
                    pointTransferResult.value = Response.Failure(it)
                    it
                },
                { response ->
                    if (response != null) {
                        pointTransferResult.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

    /**
     * Called from the touch listener when the membership field is shown; the number and key are
     * wrapped into CheckMemberIdRequest in that order.
     */
    fun checkMemberId(memberNumber: String, memberKey: String) {
        checkMemberIdResult.postValue(Response.Loading)
        checkMemberIdUseCase.invoke(CheckMemberIdRequest(memberNumber, memberKey)) {
            it.result(
                { failure ->
                    checkMemberIdResult.value = Response.Failure(failure)
                    failure
                },
                { value ->
                    if (value != null) {
                        checkMemberIdResult.value = Response.Success(value)
                    }
                    value as FormData
                }
            )
        }
    }
}
