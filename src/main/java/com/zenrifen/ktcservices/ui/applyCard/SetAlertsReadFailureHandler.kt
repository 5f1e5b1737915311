/*
 * Returns the alert read failure unchanged, touching no view model state.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.networks.model.Failure

internal object SetAlertsReadFailureHandler :
    (Failure) -> Failure {
    override fun invoke(failure: Failure): Failure {
        return failure
    }
}
