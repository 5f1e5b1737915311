package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class CustomerFunctionResponse : FormData()
