package com.zenrifen.apilayer.repository.point

import com.zenrifen.networks.model.FormData

/**
 * Looks up the session customer's partner membership, so the request carries no fields.
 */
class MAAIPointRequest : FormData()
