package com.zenrifen.apilayer.repository.custservice

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the server answers with the contact numbers for all products.
 */
class GetContactRequest : FormData()
