package com.zenrifen.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.ui.card.CardInfoProvider
import com.zenrifen.core.ui.card.CardPageAdapter
import databinding.ContentCardInfo
import databinding.ToolbarCardSlideMenuBinding
import org.koin.android.ext.android.inject

/**
 * Card-list screen built on the slide menu. Subclass layouts go into cardContent, and the card
 * list is inserted into the slide-menu frame.
 */
open class BaseCardInfoActivity : BaseSlideMenuActivity() {

    protected lateinit var cardViewBinding: ContentCardInfo

    private lateinit var subActionBarBinding: ToolbarCardSlideMenuBinding

    private val cardInfoProvider: CardInfoProvider by inject()

    private val cardsAdapter: CardPageAdapter by lazy { CardPageAdapter() }

    var selectedCard: CardInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardViewBinding = ContentCardInfo.inflate(layoutInflater)
        subActionBarBinding = ToolbarCardSlideMenuBinding.inflate(layoutInflater)
        // The card name bar stands over the card list.
        cardViewBinding.root.addView(subActionBarBinding.root, 0)
        addSlideContent(cardViewBinding.root)
        cardViewBinding.rvCardList.adapter = cardsAdapter
        // selectedCard is assigned before onCardSelected runs, so overrides already see the new
        // value.
        cardsAdapter.cardClickHandler = { data, _ ->
            selectedCard = data
            onCardSelected(data)
        }
    }

    /**
     * Subclass layouts inflate into cardContent. Unlike the parent, the view variants add to it
     * without clearing it first.
     */
    final override fun setContentView(@LayoutRes layoutResId: Int) {
        LayoutInflater.from(this).inflate(layoutResId, cardViewBinding.cardContent)
    }

    override fun setContentView(view: View?) {
        cardViewBinding.cardContent.addView(view)
    }

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        cardViewBinding.cardContent.addView(view, params)
    }

    override fun getCards(): List<CardInfo2> {
        return cardsAdapter.cards
    }

    open fun onCardSelected(card: CardInfo2) {
        // Cards without a nickname show the default card name
        val nickName = card.nickName ?: getString(R.string.DBD_001)
        subActionBarBinding.tvCardName.text = nickName
    }

    fun setCardList(cards: ArrayList<CardInfo2>, inputCard: CardInfo2? = null) {
        // Accepts every card. The selection rules are the same as in filterCards.
        filterCards(cards, inputCard) { true }
    }

    /**
     * An empty list clears the adapter and selects nothing. When inputCard is null, at least one
     * card must pass the filter, because the first match is read directly.
     */
    fun filterCards(cards: ArrayList<CardInfo2>, inputCard: CardInfo2? = null, filter: (CardInfo2) -> Boolean) {
        if (cards.isEmpty()) {
            cardsAdapter.run {
                this.cards = cards
                notifyDataSetChanged()
            }
            return
        }

        val filteredCards = cards.filter(filter)

        // Without a requested card, the first matching card is selected
        if (inputCard == null) {
            // The recursive call passes a non-null card, so it recurses only once.
            filterCards(cards, filteredCards[0], filter)
            return
        }

        // Falls back to the first card when inputCard did not pass the filter or is absent from the list.
        val selectedIndex = filteredCards.indexOf(inputCard).coerceAtLeast(0)

        cardsAdapter.run {
            this.cards = filteredCards
            notifyDataSetChanged()
        }
        cardViewBinding.rvCardList.currentItem = selectedIndex
        // The card the list opens on counts as selected, as a tap on it would.
        filteredCards.getOrNull(selectedIndex)?.let { selectedCard = it; onCardSelected(it) }
    }

}
