/*
 * Routes a splash request error either to the force-update dialog or to the generic activity error
 * display, and always returns true.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.core.extension.showActivityError
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class ServerErrorHandler(
    private val activity: SplashActivity
) : (Response.Error) -> Boolean {
    override fun invoke(it: Response.Error): Boolean {
        val failure = it.failure
        // Error code "CC00090015" and certificate failures lead to the force-update dialog
        if (failure is Failure.ServerError) {
            // A missing formData or code becomes an empty string, which never matches the check
            // below and so shows the generic error.
            val errorCode = failure.formData?.retMsgCode.orEmpty()

            if (errorCode == "CC00090015") {
                activity.showForceUpdateDialog()
            } else {
                activity.showActivityError(it)
            }
        } else if (failure.cause is SSLPeerUnverifiedException
            || failure.cause is SSLHandshakeException
            || failure.cause is CertPathValidatorException
        ) {
            // Only the direct cause is checked, so an SSL error wrapped one level deeper falls
            // through to the generic error.
            activity.showForceUpdateDialog()
        } else {
            activity.showActivityError(it)
        }
        return true
    }
}
