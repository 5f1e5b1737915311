package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.FormData

/**
 * Asks for a new IV for this device; no fields.
 */
class GetIvRandomRequest : FormData()
