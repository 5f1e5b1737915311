package com.zenrifen.lorlemex.ui.selectcard

import app.card.CardInfo2

// Cards whose flag is false are ordered after the others.
class CardDisplayComparator : Comparator<CardInfo2> {
    override fun compare(o1: CardInfo2, o2: CardInfo2): Int {
        // false sorts before true, so cards with an enabled or null flag come first.
        return compareValues(o1.isEnabled == false, o2.isEnabled == false)
    }
}
