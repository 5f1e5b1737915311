/*
 * Inflates the top-up input screen, builds its binding by hand and hosts the input form fragment.
 * getViewBinding looks up every required child view under its own parent and throws as soon as one
 * is missing, then wraps the found views in nested binding objects. setUpViews reads the selected
 * card and the receiver from the launching intent, shows them in the summary header and passes
 * both on to TopUpInputFragment in its arguments. The cast in setUpViews assumes the base class's
 * binding is the TopUpInputBinding returned here.
 */
package com.zenrifen.topup.ui.input

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import databinding.TopUpInfoBinding
import databinding.TopUpInputBinding
import databinding.TransferFromCardBinding
import databinding.TransferToCardBinding

import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import com.zenrifen.topup.common.BaseTopUpActivity
import topup.model.MemberReceiverDisplay

class TopUpInputActivity : BaseTopUpActivity<ViewBinding>() {

    /**
     * Set in setUpViews from the intent; null when the extra is absent or not a CardInfo2.
     */
    var selectedCard: CardInfo2? = null
    var receiver: MemberReceiverDisplay? = null

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_top_up_input, null, false)
        // Views whose results are dropped are still looked up, so a layout without them fails here
        // with a named error rather than later.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContainer)
            ?: throw missingView(view, R.id.flContainer)
        val topUpInfo = ViewBindings.findChildViewById<View>(view, R.id.topUpInfo)
            ?: throw missingView(view, R.id.topUpInfo)
        ViewBindings.findChildViewById<Guideline>(topUpInfo, R.id.glMiddle)
            ?: throw missingView(topUpInfo, R.id.glMiddle)
        ViewBindings.findChildViewById<AppCompatImageView>(topUpInfo, R.id.ivNext)
            ?: throw missingView(topUpInfo, R.id.ivNext)
        val transferFrom = ViewBindings.findChildViewById<View>(topUpInfo, R.id.transferFrom)
            ?: throw missingView(topUpInfo, R.id.transferFrom)
        // ivCard, tvCardName and tvCardNumber appear under both transferFrom and transferToCard,
        // so each lookup starts from its own subtree to get the right copy.
        val fromIvCard = ViewBindings.findChildViewById<AppCompatImageView>(transferFrom, R.id.ivCard)
            ?: throw missingView(transferFrom, R.id.ivCard)
        val fromTvCardName = ViewBindings.findChildViewById<AppCompatTextView>(transferFrom, R.id.tvCardName)
            ?: throw missingView(transferFrom, R.id.tvCardName)
        val fromTvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(transferFrom, R.id.tvCardNumber)
            ?: throw missingView(transferFrom, R.id.tvCardNumber)
        // The cast throws ClassCastException if the transferFrom root is not a LinearLayoutCompat;
        // the same holds for the other root casts below.
        val transferFromBinding = TransferFromCardBinding(
            transferFrom as LinearLayoutCompat,
            fromIvCard,
            fromTvCardName,
            fromTvCardNumber
        )
        val transferToCard = ViewBindings.findChildViewById<View>(topUpInfo, R.id.transferToCard)
            ?: throw missingView(topUpInfo, R.id.transferToCard)
        ViewBindings.findChildViewById<AppCompatImageView>(transferToCard, R.id.ivCard)
            ?: throw missingView(transferToCard, R.id.ivCard)
        ViewBindings.findChildViewById<AppCompatTextView>(transferToCard, R.id.tvCardName)
            ?: throw missingView(transferToCard, R.id.tvCardName)
        val toTvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(transferToCard, R.id.tvCardNumber)
            ?: throw missingView(transferToCard, R.id.tvCardNumber)
        // Only the card number view is kept for the destination side, since only it is written in
        // setUpViews.
        val transferToBinding = TransferToCardBinding(transferToCard as LinearLayoutCompat, toTvCardNumber)
        val topUpInfoBinding = TopUpInfoBinding(topUpInfo as ConstraintLayout, transferFromBinding, transferToBinding)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw missingView(view, R.id.tvTitle)
        return TopUpInputBinding(view as ConstraintLayout, topUpInfoBinding)
    }

    // Builds the error thrown when a required view is absent from the inflated layout
    private fun missingView(parent: View, id: Int): NullPointerException {
        // The name has the form package:id/entry, so a missing flContainer gives a message ending
        // in "id/flContainer"; an id with no resource makes getResourceName throw instead.
        val resourceName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")

        val cardIntent = intent
        selectedCard = if (cardIntent != null) {
            // On API 33 and above the typed overload checks the class; below it the deprecated
            // call plus the safe cast turns a wrong type into null rather than an exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cardIntent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED", CardInfo2::class.java)
            } else {
                @Suppress("DEPRECATION")
                cardIntent.getParcelableExtra<Parcelable>("EXTRA_CARD_LIST_SELECTED") as? CardInfo2
            }
        } else {
            null
        }

        val receiverIntent = intent
        receiver = if (receiverIntent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                receiverIntent.getParcelableExtra("EXTRA_RECEIVER", MemberReceiverDisplay::class.java)
            } else {
                @Suppress("DEPRECATION")
                receiverIntent.getParcelableExtra<Parcelable>("EXTRA_RECEIVER") as? MemberReceiverDisplay
            }
        } else {
            null
        }

        (binding as TopUpInputBinding).topUpInfo.run {
            transferFrom.ivCard.loadImage(selectedCard?.imageUrl)
            // The name is trimmed and becomes an empty string when card or name is null, while the
            // number and the account are set as given, null included.
            transferFrom.tvCardName.text = selectedCard?.cardName?.trim() ?: ""
            transferFrom.tvCardNumber.text = selectedCard?.cardNumber
            transferToCard.tvCardNumber.text = receiver?.displayAccount
        }

        val fragment = TopUpInputFragment()
        // The fragment gets the same two objects under the same keys, null values included.
        fragment.arguments = Bundle().apply {
            putParcelable("EXTRA_CARD_LIST_SELECTED", selectedCard)
            putParcelable("EXTRA_RECEIVER", receiver)
        }
        // replace removes any fragment already in flContainer before adding this one, and commit
        // schedules the transaction rather than running it at once.
        supportFragmentManager.beginTransaction().replace(
            R.id.flContainer,
            fragment,
            "TopUpInputFragment.kt"
        ).commit()
    }

    companion object {
        const val defaultValue = 0
    }

}
