/*
 * Card-selection callback that stores the chosen card in QrPayInputFragment's selectedCard.
 */
package com.zenrifen.qrpay.ui.payment

import app.model.slider.CardSliderDisplay

internal class QrPayInputFragmentInitComponent5(private val fragment: QrPayInputFragment) : Function1<CardSliderDisplay, kotlin.Unit> {
  override fun invoke(card: CardSliderDisplay) {
    fragment.selectedCard = card
  }
}
