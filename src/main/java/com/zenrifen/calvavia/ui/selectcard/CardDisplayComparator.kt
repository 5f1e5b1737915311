package com.zenrifen.calvavia.ui.selectcard

import app.card.CardInfo2 as CardDisplay

// Cards with isBlocked == false are placed after all others
class CardDisplayComparator : Comparator<CardDisplay> {
    override fun compare(o1: CardDisplay, o2: CardDisplay): Int {
        // A null isBlocked counts with the blocked cards and sorts ahead of unblocked ones.
        return compareValues(o1.isBlocked == false, o2.isBlocked == false)
    }
}
