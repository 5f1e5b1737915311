/*
 * Adapts a confirm-credit-line failure to the (Failure) -> Failure shape by passing it and the
 * held LiveData to ManagementHelpers.postFailure.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

class ConfirmLorleMexFailureHandler(
    private val data: MutableLiveData<Response<ConfirmLorleMexLineResponse>>
) : (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        ManagementHelpers.postFailure(failure, data)
        // The failure goes back out unchanged.
        return failure
    }
}
