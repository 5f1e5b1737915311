/*
 * Posts a non-null GetEmailNotiResponse to viewModel.emailNotiResponse as Response.Success and
 * posts nothing for null; it is the success branch that CheckUserEmailResultHandler passes to
 * result.
 */
package com.zenrifen.dashboard.ui.atmpin

import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

@Suppress("FunctionName")
internal class CheckUserEmailSuccessHandler(private val viewModel: EmailNotiViewModel)
    : (GetEmailNotiResponse?) -> Any? {
    override fun invoke(response: GetEmailNotiResponse?): Any? {
        response?.let { viewModel.emailNotiResponse.value = Response.Success(it) }
        return response as FormData
    }
}
