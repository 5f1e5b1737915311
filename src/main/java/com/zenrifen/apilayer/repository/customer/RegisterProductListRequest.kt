package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormData

/**
 * The product list is the same for every customer, so the request carries no fields.
 */
class RegisterProductListRequest : FormData()
