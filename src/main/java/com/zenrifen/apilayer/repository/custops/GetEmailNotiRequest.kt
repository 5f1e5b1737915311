package com.zenrifen.apilayer.repository.custops

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose settings to read.
 */
class GetEmailNotiRequest : FormData()
