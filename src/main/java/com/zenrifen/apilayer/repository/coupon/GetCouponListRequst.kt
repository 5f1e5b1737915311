package com.zenrifen.apilayer.repository.coupon

import com.zenrifen.networks.model.FormData

/**
 * Lists the session customer's coupons, so the request carries no fields.
 */
class GetCouponListRequst : FormData()
