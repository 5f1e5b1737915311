package com.zenrifen.core.ui.card

/**
 * Supplies card information to the card screens; BaseCardInfoActivity takes it from Koin.
 */
interface CardInfoProvider
