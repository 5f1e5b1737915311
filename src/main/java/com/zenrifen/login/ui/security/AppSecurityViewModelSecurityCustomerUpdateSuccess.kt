/*
 * Handles a successful customer update by posting Success(Unit) to the view model, and hands the
 * response back as FormData. A null response posts nothing and returns Unit.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class AppSecurityViewModelSecurityCustomerUpdateSuccess(
    private val viewModel: AppSecurityViewModel,
) : (SecurityCustomerUpdateResponse?) -> Any {
    override fun invoke(result: SecurityCustomerUpdateResponse?): Any {
        // Observers only hear of success when a body arrived; a null body leaves the LiveData at
        // its previous value.
        result?.let { viewModel.securityCustomerUpdateResult.value = Response.Success(Unit) }
        return (result as FormData?) ?: Unit
    }
}
