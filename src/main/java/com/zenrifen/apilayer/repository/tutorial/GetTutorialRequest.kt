package com.zenrifen.apilayer.repository.tutorial

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose tutorials to list.
 */
class GetTutorialRequest : FormData()
