/*
 * Success half of the update routing: a non-null response sets the view model's update LiveData to
 * Success(Unit), dropping the body, and the response is returned cast to FormData.
 */
package com.zenrifen.onboard.ui.email

import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class SecurityCustomerUpdateSuccessHandler(
    private val viewModel: AppSecurityViewModel
) : Function1<SecurityCustomerUpdateResponse?, FormData> {
    override fun invoke(response: SecurityCustomerUpdateResponse?): FormData {
        response?.let { viewModel.securityUpdateResult.value = Response.Success(Unit) }
        return response as FormData
    }
}
