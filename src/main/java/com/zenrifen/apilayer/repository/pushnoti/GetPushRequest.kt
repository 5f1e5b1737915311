package com.zenrifen.apilayer.repository.pushnoti

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose notifications to list.
 */
class GetPushRequest : FormData()
