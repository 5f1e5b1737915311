/*
 * Callback that discards each CheckIntegrityResponse, doing nothing and returning Unit.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.apilayer.repository.integrity.CheckIntegrityResponse

object IntegrityResponseCallback : (CheckIntegrityResponse) -> Unit {
    override fun invoke(it: CheckIntegrityResponse) = Unit
}
