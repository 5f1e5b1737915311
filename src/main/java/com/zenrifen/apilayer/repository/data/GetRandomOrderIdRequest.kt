package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the server issues the next order id.
 */
class GetRandomOrderIdRequest : FormData()
