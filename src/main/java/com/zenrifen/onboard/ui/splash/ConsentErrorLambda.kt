/*
 * Handles a consent request error on the entry activity by hiding the loading view, then showing
 * the error, and always returns true.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.core.extension.showActivityError
import com.zenrifen.networks.model.Response

internal class ConsentErrorLambda(private val activity: EntryActivity) :
    (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error): Boolean {
        activity.dismissLoadingView()
        activity.showActivityError(error)
        return true
    }

}
