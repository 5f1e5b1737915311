/*
 * Shows a fixed list of cards, one row per card. The list is passed in at construction and never
 * replaced, so the row count is always its size. Rows are recycled, so each bind sets every view,
 * both labels included, instead of relying on what a reused row showed before.
 */
package com.zenrifen.dashboard.ui.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show

/**
 * The cards to choose from (layout item_card_list_info). A tap on a row hands its card to
 * onCardSelected. A blocked card carries a label unless hideBlockLabel is set; with markDefault, the
 * favourite card (isDefault) carries one too.
 */
class BaseCardInfoListAdapter(
    private val cards: List<CardInfo2>,
    private val onCardSelected: (CardInfo2) -> Unit,
    private val hideBlockLabel: Boolean,
    private val markDefault: Boolean = false,
) : RecyclerView.Adapter<BaseCardInfoListAdapter.CardViewHolder>() {

    /**
     * Looks up each row's views once, when the row is inflated. The !! throws at once if the
     * layout lacks one of these ids, rather than on the first bind.
     */
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.ivCardImage)!!
        val name: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvCardName)!!
        val number: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvCardNumber)!!
        val blockLabel: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvBlockLabel)!!
        val defaultLabel: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvDefaultLabel)!!
    }

    override fun getItemCount(): Int = cards.size

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; parent is passed only so
     * the row's layout params are built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card_list_info, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.image.loadImage(card.imageUrl)
        holder.name.text = card.cardName.orEmpty()
        // Prefers cardNumber, even when it is empty; the masked number shows only when cardNumber
        // is null, and an empty string when both are null.
        holder.number.text = card.cardNumber ?: card.cardNoMask.orEmpty()
        // isBlocked and isDefault are nullable, and null counts as false. Each bind either shows
        // or hides both labels, so a recycled row never keeps a label from the card it showed
        // before.
        if (card.isBlocked == true && !hideBlockLabel) holder.blockLabel.show() else holder.blockLabel.hide()
        if (card.isDefault == true && markDefault) holder.defaultLabel.show() else holder.defaultLabel.hide()
        // The listener captures this position's card, so a tap reports the card last bound to the
        // row.
        holder.itemView.setOnClickListener { onCardSelected(card) }
    }
}
