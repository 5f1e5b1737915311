/*
 * Holds one LiveData of Response per card operation: card info, reading spending control, updating
 * it and resetting it. getSpendingControl, updateSpendingControl and getCardInfo each set their
 * LiveData to Response.Loading before calling their use case. A handler then replaces that value
 * with Success or Fail. The read and update calls use private inner-class handlers that write the
 * fields directly, while getCardInfo passes a GetCardInfoResultHandler built with this view model.
 * The reset LiveData is written only by the ResetSpendingControl handler classes.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.apilayer.repository.card.GetSpendingControlRequest
import com.zenrifen.apilayer.repository.card.GetSpendingControlResponse
import com.zenrifen.apilayer.repository.card.ResetSpendingControlResponse
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRequest
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlResponse
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetSpendingControlUseCase
import com.zenrifen.apilayer.usecase.card.ResetSpendingControlUseCase
import com.zenrifen.apilayer.usecase.card.UpdateSpendingControlUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class SpendingControlViewModel(
    private val getCardInfoUseCase: GetCardInfoUseCase,
    private val getSpendingControlUseCase: GetSpendingControlUseCase,
    private val updateSpendingControlUseCase: UpdateSpendingControlUseCase,
    resetSpendingControlUseCase: ResetSpendingControlUseCase
) : ViewModel() {

    /**
     * The class is inner so it can reach spendingControlLiveData. The ClassName suppression allows
     * its lower-case, method-like name.
     */
    @Suppress("ClassName")
    private inner class handleGetSpendingControlSuccess :
        Function1<GetSpendingControlResponse?, Any> {

        /**
         * Posts Success only when the response is non-null, then returns the response cast to
         * FormData, or Unit when the response is null.
         */
        override fun invoke(response: GetSpendingControlResponse?): Any {
            response?.let {
                spendingControlLiveData.value = Response.Success(it)
            }
            return response as FormData? ?: Unit
        }
    }

    @Suppress("ClassName")
    private inner class handleGetSpendingControlFailure : Function1<Failure, Failure> {

        /**
         * Replaces the Loading value with Fail and passes the failure on unchanged.
         */
        override fun invoke(failure: Failure): Failure {
            spendingControlLiveData.value = Response.Fail(failure)
            return failure
        }
    }

    @Suppress("ClassName")
    private inner class handleUpdateSpendingControlSuccess :
        Function1<UpdateSpendingControlResponse?, Any> {

        /**
         * Follows the read success handler's pattern: it posts Success only when the response is
         * non-null and returns the FormData cast or Unit.
         */
        override fun invoke(response: UpdateSpendingControlResponse?): Any {
            response?.let {
                updateSpendingControlLiveData.value = Response.Success(it)
            }
            return response as FormData? ?: Unit
        }
    }

    @Suppress("ClassName")
    private inner class handleUpdateSpendingControlFailure : Function1<Failure, Failure> {

        override fun invoke(failure: Failure): Failure {
            updateSpendingControlLiveData.value = Response.Fail(failure)
            return failure
        }
    }

    /**
     * For the latest getCardInfo call, holds Loading and then Success or Fail. It is written here
     * and by the GetCardInfo handler classes.
     */
    val cardInfoLiveData: MutableLiveData<Response<GetCardInfoResponse>> =
        MutableLiveData<Response<GetCardInfoResponse>>()

    val spendingControlLiveData: MutableLiveData<Response<GetSpendingControlResponse>> =
        MutableLiveData<Response<GetSpendingControlResponse>>()

    val updateSpendingControlLiveData: MutableLiveData<Response<UpdateSpendingControlResponse>> =
        MutableLiveData<Response<UpdateSpendingControlResponse>>()

    /**
     * Written by ResetSpendingControlSuccessHandler and ResetSpendingControlFailureHandler; no
     * call in this class sets it to Loading.
     */
    val resetSpendingControlLiveData: MutableLiveData<Response<ResetSpendingControlResponse>> =
        MutableLiveData<Response<ResetSpendingControlResponse>>()


    fun getSpendingControl(cardId: String?) {
        // Setting value writes synchronously, which LiveData allows only on the main thread.
        // Loading is set first so observers see it before the handler's Success or Fail.
        spendingControlLiveData.value = Response.Loading
        // Each result gets a new pair of handler instances; they keep no state of their own beyond
        // access to this view model.
        getSpendingControlUseCase(GetSpendingControlRequest(cardId)) {
            it.result(
                handleGetSpendingControlFailure(),
                handleGetSpendingControlSuccess()
            )
        }
    }

    /**
     * cardId may be null and is passed into UpdateSpendingControlRequest as is, together with the
     * group list.
     */
    fun updateSpendingControl(cardId: String?, group: List<UpdateSpendingControlDetail>) {
        updateSpendingControlLiveData.value = Response.Loading
        updateSpendingControlUseCase(UpdateSpendingControlRequest(cardId, group)) {
            it.result(
                handleUpdateSpendingControlFailure(),
                handleUpdateSpendingControlSuccess()
            )
        }
    }

    fun getCardInfo(cardNo: String?) {
        cardInfoLiveData.value = Response.Loading
        // The result handler is passed by name and receives this view model, through which it
        // reaches cardInfoLiveData.
        getCardInfoUseCase(GetCardInfoRequest(cardNo), result = GetCardInfoResultHandler(this))
    }
}
