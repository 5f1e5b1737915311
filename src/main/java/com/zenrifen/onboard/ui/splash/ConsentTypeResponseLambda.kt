/*
 * Routes a consent-type response to the entry activity. Response code "100" or "200" passes the
 * mapped display list to checkConsentAnnouncement, and any other code shows an error alert.
 */
package com.zenrifen.onboard.ui.splash

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeResponse
import app.consent.toConsentTypeListDisplay

internal class ConsentTypeResponseLambda(private val activity: EntryActivity) :
    (GetConsentTypeResponse?) -> Unit {
    override fun invoke(data: GetConsentTypeResponse?) {
        // A null response does nothing, and a null message shows an empty alert.
        data?.let {
            if (it.responseCode == "100" || it.responseCode == "200") {
                activity.checkConsentAnnouncement(it.toConsentTypeListDisplay())
            } else {
                activity.showErrorAlert(it.responseMessage ?: "")
            }
        }
    }


}
