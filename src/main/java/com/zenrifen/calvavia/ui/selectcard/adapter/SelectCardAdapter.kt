/*
 * Shows a list of CardInfo2 items as cards and reports a tapped item through onCardClick. The row
 * binding is built by hand, looking up each child view in turn. On every bind, a new
 * CardTouchListener is set on the card with fresh start-point holders, and the holder is passed in
 * so the click reaches the adapter's callback. The bind also sets the name, number, image,
 * favourite marker and, depending on showBlockInfo, the block details.
 */
package com.zenrifen.calvavia.ui.selectcard.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import app.binding.common.ItemCardListBinding
import kotlin.jvm.internal.Ref
import app.card.CardInfo2

/**
 * Block status is applied only when showBlockInfo is false. When it is true, the visibility of
 * tvBlock and tvUnBlockDate is left unchanged here.
 */
class SelectCardAdapter(
    private val items: List<CardInfo2>,
    private val onCardClick: (CardInfo2) -> Unit = {},
    private val showBlockInfo: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Carries the row binding and the click callback that CardTouchListener calls when a tap is
    // accepted.
    class SelectCardViewHolder(
        val binding: ItemCardListBinding,
        val onCardClick: (CardInfo2) -> Unit = {}
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_list, parent, false)
        // missingId always holds the ID being checked next, so the exception names the first
        // missing child. If ivFavourite is absent, the message names ivFavourite. clCardListInfo
        // is checked but not kept in the binding.
        var missingId = R.id.clCardListInfo
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clCardListInfo) != null) {
            missingId = R.id.ivCardListInfo
            val ivCardListInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCardListInfo)
            if (ivCardListInfo != null) {
                missingId = R.id.ivFavourite
                val ivFavourite = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivFavourite)
                if (ivFavourite != null) {
                    missingId = R.id.tvBlock
                    val tvBlock = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBlock)
                    if (tvBlock != null) {
                        missingId = R.id.tvCardListName
                        val tvCardListName =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardListName)
                        if (tvCardListName != null) {
                            missingId = R.id.tvCardListNo
                            val tvCardListNo =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardListNo)
                            if (tvCardListNo != null) {
                                missingId = R.id.tvUnBlockDate
                                val tvUnBlockDate =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnBlockDate)
                                if (tvUnBlockDate != null) {
                                    return SelectCardViewHolder(
                                        binding = ItemCardListBinding(
                                            view as CardView,
                                            ivCardListInfo,
                                            ivFavourite,
                                            tvBlock,
                                            tvCardListName,
                                            tvCardListNo,
                                            tvUnBlockDate,
                                        ),
                                        onCardClick = onCardClick,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectCardViewHolder).binding.apply {
            val item = items.get(position)
            with(holder.binding.root) {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Each bind gets its own holders, so the start points of rows never mix.
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()

                // The framework discards touches that arrive while the window is obscured before
                // they reach the listener, which also checks FLAG_WINDOW_IS_OBSCURED itself.
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    CardTouchListener(
                        startX,
                        startY,
                        touchSlop,
                        this,
                        holder,
                        item,
                    )
                )
            }
            ivCardListInfo.loadImage(item.imageUrl)
            tvCardListName.text = item.cardName
            // A null number stays null, and the text view then shows nothing.
            tvCardListNo.text = item.cardNumber?.trim()
            if (!showBlockInfo) {
                // Comparing with true treats a null flag as false, which hides the block views.
                if (item.isBlocked == true || item.isLocked == true) {
                    tvBlock.show()
                    tvUnBlockDate.show()
                    // The result is the localized label, a colon, then the date, for example
                    // "<label>: <unblockDate>".
                    tvUnBlockDate.text =
                        holder.itemView.resources.getString(R.string.BLCA_022) + ": " + item.unblockDate
                } else {
                    tvBlock.hide()
                    tvUnBlockDate.hide()
                }
            }
            // Visibility is set on every bind so a recycled row never keeps another card's
            // favourite marker.
            if (item.isFavourite == true) {
                ivFavourite.show()
            } else {
                ivFavourite.hide()
            }
        }
    }
}
