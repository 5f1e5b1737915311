package com.zenrifen.apilayer.repository.data

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode/RetMessage.
 */
class CleanEncryptKeyResponse : FormData()
