package com.zenrifen.apilayer.repository.appconfig

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: every app gets the same tutorial.
 */
class QueryTutorialRequest : FormData()
