package com.zenrifen.core.router

/** The installment-payment screens; app.installment.navigation.InstallmentNavigator implements it. */
interface InstallmentPaymentRouter
