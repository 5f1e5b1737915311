package com.zenrifen.onboard.ui.terms

import com.zenrifen.apilayer.repository.terms.AgreementContent
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsResponse

// Picks the terms content of the first record, if any.
internal object TermsContentSelector : (GetRegistrationTermsResponse?) -> AgreementContent? {
    /**
     * A null response, null records or an empty list all give null.
     */
    override fun invoke(response: GetRegistrationTermsResponse?): AgreementContent? {
        return response?.records?.firstOrNull()?.termsAndCondition
    }
}
