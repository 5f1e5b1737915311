package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.FormData

/**
 * Carries only RetMsgCode and RetMessage.
 */
class ReadTutorialResponse : FormData()
