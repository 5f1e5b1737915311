package com.zenrifen.core.router

/** The pay-bill screens; paybill.navigation.PayBillNavigator implements it. */
interface PayBillRouter
