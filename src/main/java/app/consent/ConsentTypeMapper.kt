package app.consent

import com.zenrifen.apilayer.repository.econsent.GetConsentTypeResponse

/**
 * The consents the server returned, in its order, as the display list the consent, terms and
 * announcement screens pass along; a null list stays null.
 */
fun GetConsentTypeResponse.toConsentTypeListDisplay() = ConsentTypeListDisplay(
    consents?.map { ConsentTypeDisplay(it.consentCode, it.consentCategory, null) }
)
