package com.zenrifen.core.router

/** The e-coupon screens; app.coupon.navigation.CouponListNavigator implements it. */
interface EcouponRouter
