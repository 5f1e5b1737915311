package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormData

/**
 * Asks for the session customer's details, so the request carries no fields.
 */
class RegisterCreditCardGetInfoRequest : FormData()
