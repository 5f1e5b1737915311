package com.zenrifen.apilayer.repository.custservice

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class PostMessageResponse : FormData()
