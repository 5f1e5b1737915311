/*
 * Adapts a confirm-credit-line success by handing the form data to the held LiveData's
 * handleSuccess extension.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.cardinfo.ui.management.handleSuccess
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class ConfirmLorleMexSuccessHandler(
    private val data: MutableLiveData<Response<ConfirmLorleMexLineResponse>>
) : (FormData) -> FormData {
    override fun invoke(formData: FormData): FormData {
        data.handleSuccess(formData)
        // The same form data is returned unchanged, fitting the (FormData) -> FormData shape.
        return formData
    }
}
