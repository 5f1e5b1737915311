package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: every app gets the same settings.
 */
class GetAppConfigsRequest : FormData()
