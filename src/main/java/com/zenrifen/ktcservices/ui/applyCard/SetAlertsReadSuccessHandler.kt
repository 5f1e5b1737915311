/*
 * Returns the alert read response cast to FormData and publishes it nowhere.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.AlertReadResponse
import com.zenrifen.networks.model.FormData

internal object SetAlertsReadSuccessHandler : (AlertReadResponse?) -> FormData {
    override fun invoke(response: AlertReadResponse?): FormData {
        return response as FormData
    }

}
