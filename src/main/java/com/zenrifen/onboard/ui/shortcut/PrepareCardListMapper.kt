package com.zenrifen.onboard.ui.shortcut

import app.card.CardInfo2
import app.card.CardTypeDisplay

/**
 * Flattens the card types into one card list, remembers the first default card
 * and stores the card types.
 */
internal class PrepareCardListMapper(private val viewModel: ShortcutViewModel) :
  (List<CardTypeDisplay>?) -> ArrayList<CardInfo2>? {

  /**
   * Null input gives null and leaves the default card and the stored types unchanged. A type whose
   * list is null adds no cards.
   */
  override fun invoke(source: List<CardTypeDisplay>?): ArrayList<CardInfo2>? {
    return source?.run {
      val flatList = mutableListOf<CardInfo2>()

      forEach {
        it.group.map { type ->
          type.lists?.map { cardInfo ->
            if (viewModel.defaultCard == null && cardInfo.isDefault == true) {
              viewModel.defaultCard = cardInfo
            }
            flatList.add(cardInfo)
          }
        }
      }

      // Stores the grouped input rather than the flattened list.
      viewModel.cardPrefs.setCardTypeList(this)

      ArrayList(flatList)
    }
  }
}
