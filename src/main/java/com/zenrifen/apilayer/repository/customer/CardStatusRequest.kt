package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormData

/**
 * The server answers for the customer of the session, so the request carries no fields.
 */
class CardStatusRequest : FormData()
