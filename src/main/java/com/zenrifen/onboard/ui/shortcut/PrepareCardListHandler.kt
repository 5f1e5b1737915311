/*
 * Passes the dashboard card-type result through transformResult into cardListResult. On success,
 * the data is mapped with a fresh PrepareCardListMapper, and a null mapping becomes an empty list.
 */
package com.zenrifen.onboard.ui.shortcut

import com.zenrifen.core.extension.transformResult
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import app.card.CardTypeDisplay

/**
 * Handles the card type result and posts the flattened card list.
 */
internal class PrepareCardListHandler(private val viewModel: ShortcutViewModel) :
  (Result<Failure, List<CardTypeDisplay>>) -> Unit {

  override fun invoke(result: Result<Failure, List<CardTypeDisplay>>) {
    // Besides returning the list, the mapper sets defaultCard and saves the card types to
    // cardPrefs.
    viewModel.transformResult(result, viewModel.cardListResult) { PrepareCardListMapper(viewModel)(it) ?: ArrayList() }
  }
}
