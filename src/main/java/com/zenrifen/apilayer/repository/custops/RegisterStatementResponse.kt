package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class RegisterStatementResponse : FormData()
