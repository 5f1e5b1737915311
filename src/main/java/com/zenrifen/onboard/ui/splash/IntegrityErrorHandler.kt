/*
 * Handles an integrity check error by dismissing the loading view and showing the error on the
 * activity, and always returns true.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.core.extension.showActivityError
import com.zenrifen.networks.model.Response

class IntegrityErrorHandler(
    private val activity: SplashActivity
) : (Response.Error) -> Boolean {
    override fun invoke(it: Response.Error): Boolean {
        activity.dismissLoadingView()
        activity.showActivityError(it)
        return true
    }
}
