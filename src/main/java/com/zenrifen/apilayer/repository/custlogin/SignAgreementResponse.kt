package com.zenrifen.apilayer.repository.custlogin

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class SignAgreementResponse : FormData()
