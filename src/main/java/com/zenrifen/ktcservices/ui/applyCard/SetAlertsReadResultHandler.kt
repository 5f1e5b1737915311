/*
 * Routes an alert read result to the stateless failure and success handler objects, so no view
 * model or LiveData is updated.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.AlertReadResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal object SetAlertsReadResultHandler :
    (Result<Failure, AlertReadResponse>) -> Unit {
    override fun invoke(res: Result<Failure, AlertReadResponse>) {
        res.result(
            SetAlertsReadFailureHandler,
            SetAlertsReadSuccessHandler
        )
    }
}
