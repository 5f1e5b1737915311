package com.zenrifen.core.router

/** The QR-pay screens; app.navigation3.QrPayNavigator implements it. */
interface QrPayRouter
