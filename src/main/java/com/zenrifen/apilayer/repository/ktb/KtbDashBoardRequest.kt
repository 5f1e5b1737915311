package com.zenrifen.apilayer.repository.ktb

import com.zenrifen.networks.model.FormData

/**
 * Lists the session customer's bank accounts, so the request carries no fields.
 */
class KtbDashBoardRequest : FormData()
