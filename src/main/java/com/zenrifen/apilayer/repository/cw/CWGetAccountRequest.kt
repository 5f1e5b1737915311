package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormData

/**
 * Lists the session customer's saved accounts, so the request carries no fields.
 */
class CWGetAccountRequest : FormData()
