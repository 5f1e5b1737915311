package com.zenrifen.core.router

/** The activate-card screens; navigation.CardIntentFactory implements it. */
interface ActivateCardRouter
