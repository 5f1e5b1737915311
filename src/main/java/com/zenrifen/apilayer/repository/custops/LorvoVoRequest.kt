package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose statement channel to read.
 */
class LorvoVoRequest : FormData()
