/*
 * A response callback that ignores every CheckAppVersionResponse it receives and returns Unit.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionResponse

object AppVersionResponseCallback : (CheckAppVersionResponse) -> Unit {
    override fun invoke(it: CheckAppVersionResponse) = Unit
}
