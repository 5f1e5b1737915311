/*
 * Binds each PointCardListDisplay in the constructor list to a card row showing image, card name,
 * card number text and outstanding points, and routes taps to onCardClick. The callback passes
 * from the adapter into every CardListInfoViewHolder. CardListTouchListener then calls it through
 * the holder after its slop and debounce checks, so the holder links touch handling to the caller.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.point.PointCardListDisplay
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import app.binding.transfer.TransferCardListItemBinding
import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils

/**
 * The list is kept by reference and read on every count and bind, so its size at that moment sets
 * getItemCount.
 */
class TransferCardListAdapter(
    private val cardLists: ArrayList<PointCardListDisplay>,
    private val onCardClick: (PointCardListDisplay) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return cardLists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CardListInfoViewHolder(TransferCardListItemBinding.inflate(inflater, parent), onCardClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CardListInfoViewHolder.
        with(holder as CardListInfoViewHolder) {
            val cardList = cardLists[position]
            with(itemView) {
                with(binding) {
                    with(rootLayout) {
                        // A new listener with its own FloatRefs is attached on each bind,
                        // replacing the one from the holder's previous card so that taps report
                        // the card now at this position.
                        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                        val startX = Ref.FloatRef()
                        val startY = Ref.FloatRef()
                        isClickable = true
                        setOnTouchListener(CardListTouchListener(startX, startY, touchSlop, this, holder, cardList))
                    }
                    with(cardImage) {
                        loadImage(cardList.cardImage)
                    }
                    cardNameText.text = cardList.cardName
                    cardNumberText.text = cardList.cardNoDisplay
                    // The label is rebuilt on every bind as the string resource, a space, then
                    // pointOutstanding run through FormatUtils.formatNumber.
                    val point = context.getString(R.string.PTRN_030) + " " + FormatUtils.formatNumber(cardList.pointOutstanding)
                    pointText.text = point
                }
            }
        }
    }

    // Holds onCardClick so that CardListTouchListener, given only the holder, can reach the
    // adapter's callback; an adapter built without one passes its empty default, and taps then do
    // nothing.
    class CardListInfoViewHolder(
        val binding: TransferCardListItemBinding,
        val onCardClick: (PointCardListDisplay) -> Unit = {}
    ) : RecyclerView.ViewHolder(binding.rootLayout)
}
