package com.zenrifen.apilayer.repository.dashboard

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: the session tells whose coupons to count.
 */
class DashboardCouponRequest : FormData()
