/*
 * Forwards a card points history result into whichever MutableLiveData it was built with. A
 * Failure goes through postFailure, and a success value is cast to FormData and passed to
 * postSuccess.
 */
package com.zenrifen.cardinfo.ui.points

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.cardinfo.ui.management.postFailure
import com.zenrifen.cardinfo.ui.management.postSuccess
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

/**
 * The handler holds no view model reference, so the caller decides which LiveData receives the
 * history response.
 */
internal class PointsHistoryResultHandler(
    private val liveResult: MutableLiveData<Response<CardPointsInfoResponse>>,
) : (Result<Failure, CardPointsInfoResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CardPointsInfoResponse>) {
        result.result(
            { it.postFailure(liveResult); it },
            { liveResult.postSuccess(it as FormData); it },
        )
    }
}
