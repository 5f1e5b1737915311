package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormData

/**
 * Asks whether cash withdrawal is open for the session customer; the request carries no fields.
 */
class GetCWAvailableRequest : FormData()
