package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose cards to list.
 */
class DashboardRequest : FormData()
