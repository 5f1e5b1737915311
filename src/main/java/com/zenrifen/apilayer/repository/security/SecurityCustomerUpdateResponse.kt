package com.zenrifen.apilayer.repository.security

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class SecurityCustomerUpdateResponse : FormData()
