/*
 * Shows SelectCardBottomSheetModel entries as rows of the card bottom sheet. onCreateViewHolder
 * inflates a row and binds its views by hand. onBindViewHolder copies a model's image, name,
 * number, balance and selected badge into the row and attaches a fresh CardTouchListener, which
 * calls back through onCardSelected and selectCardLists. The list is held as passed, not copied,
 * so changes to its models show after notifyDataSetChanged.
 */
package com.zenrifen.core.ui.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ProfileCardBinding
import app.selectcard.SelectCardBottomSheetModel
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import kotlin.jvm.internal.Ref.FloatRef

class SelectCardBottomSheetAdapter(val selectCardLists: List<SelectCardBottomSheetModel>, val onCardSelected: (SelectCardBottomSheetModel) -> Unit = DefaultAdapterCardListener) : RecyclerView.Adapter<SelectCardBottomSheetAdapter.CardViewHolder>() {
    /**
     * Holds only the binding from the most recent onCreateViewHolder; each row uses its holder's
     * own binding.
     */
    lateinit var binding: ProfileCardBinding

    /**
     * Keeps one row's binding so onBindViewHolder does not have to look the views up again.
     */
    class CardViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = selectCardLists.size
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        selectCardLists[position].run {
            holder.binding.run {
                // Artwork is cleared first, then loaded only when cardImage is non-null.
                image.setImageDrawable(null)
                cardImage?.let { image.loadImage(it) }
                secondText.text = cardName
                thirdText.text = cardNumber
                firstText.text = cardAvailableBalanceDisplay
                // The badge follows markAsSelected, which CardTouchListener sets; it is set shown
                // or hidden on every bind, so a recycled row never keeps an old badge.
                badge.run { if (markAsSelected) show() else hide() }
            }
        }

        // Rebinding replaces the row's touch listener, so the listener always refers to the card
        // now at this position.
        holder.binding.container.setCardTouchListener(selectCardLists[position])
    }

    /**
     * Looks up each required child in order, setting missingId before each lookup so the exception
     * names the first absent view; vSeparator must exist but is not passed to the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_card_bottom_sheet, parent, false)
        var missingId = R.id.clCardInfo
        val clCardInfo = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clCardInfo)
        if (clCardInfo != null) {
            missingId = R.id.ivCardArtwork
            val ivCardArtwork = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCardArtwork)
            if (ivCardArtwork != null) {
                missingId = R.id.ivRight
                val ivRight = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRight)
                if (ivRight != null) {
                    missingId = R.id.tvAvailableBalance
                    val tvAvailableBalance = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAvailableBalance)
                    if (tvAvailableBalance != null) {
                        missingId = R.id.tvCardName
                        val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName)
                        if (tvCardName != null) {
                            missingId = R.id.tvCardNumber
                            val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardNumber)
                            if (tvCardNumber != null) {
                                missingId = R.id.vSeparator
                                if (ViewBindings.findChildViewById<View>(view, R.id.vSeparator) != null) {
                                    binding = ProfileCardBinding(view as ConstraintLayout, clCardInfo, ivCardArtwork, ivRight, tvAvailableBalance, tvCardName, tvCardNumber)
                                    return CardViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * New FloatRef holders on each bind keep each listener's press point separate; touchSlop is
     * the platform's scaled distance for this context, so a drag past it is not a tap.
     */
    private fun ConstraintLayout.setCardTouchListener(card: SelectCardBottomSheetModel) {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val downX = FloatRef()
        val downY = FloatRef()
        setOnTouchListener(CardTouchListener(downX, downY, touchSlop, this, this@SelectCardBottomSheetAdapter, card))
    }
}
