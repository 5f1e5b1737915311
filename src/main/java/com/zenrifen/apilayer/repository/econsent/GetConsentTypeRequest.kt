package com.zenrifen.apilayer.repository.econsent

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose pending consents to list.
 */
class GetConsentTypeRequest : FormData()
