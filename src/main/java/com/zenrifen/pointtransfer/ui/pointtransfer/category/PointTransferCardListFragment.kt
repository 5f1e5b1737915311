/*
 * Lists the point cards passed in the fragment arguments and starts a point transfer when one is
 * tapped. onPrepareViews reads the selected card and the card list from the arguments, then either
 * shows the list or the message text. A tap records the tapped card and asks the shared view model
 * for point info. The onViewReady observer then stamps the selected card's currency and opens the
 * input screen with both cards. createBinding builds the list-and-message binding by hand from the
 * inflated layout.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.category

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.transfer.ListMessageBinding
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import com.zenrifen.pointtransfer.common.BasePointTransferFragment
import app.point.PointCardListDisplay
import app.point.PointTransferInfo
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.adapter.TransferCardListAdapter
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputActivity
import extensions.observeLiveData
import extensions.resolveViewModel
import kotlin.LazyThreadSafetyMode

internal class PointTransferCardListFragment : BasePointTransferFragment<ViewBinding>() {

    /**
     * The lazy delegate has no locking, so the view model must only be reached from the main
     * thread.
     */
    private val viewModel: PointTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, PointTransferViewModel::class, null, null)
    }

    /**
     * Read from the arguments in onPrepareViews, and its fields are changed in place on a
     * successful response.
     */
    private var selectedCard: PointCardListDisplay? = null
    /**
     * Stays null until the adapter reports a tap.
     */
    private var clickedCard: PointCardListDisplay? = null

    override fun onViewReady() {
        observeLiveData(viewModel.cardPointsInfoLiveData, this) { response: Response<CardPointsInfoResponse> ->
            handleFragmentResponse(response, onSuccess = { data: CardPointsInfoResponse ->
                selectedCard?.apply {
                    // If rewardsList is null or empty, the currency becomes an empty string.
                    pointCurrency = data.rewardsList?.firstOrNull()?.code.orEmpty()
                }

                startActivity(Intent(requireContext(), PointTransferInputActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        // Both cards travel together, and either may be null.
                        putParcelable("EXTRA_POINT_TRANSFER_INFO", PointTransferInfo(selectedCard, clickedCard))
                    }
                    putExtras(bundle)
                })
            })
        }
    }

    override fun onPrepareViews() {
        // If the arguments are null, both values are null and the else branch shows the message.
        selectedCard = arguments?.getParcelable<PointCardListDisplay>("EXTRA_SELECTED_CARD")
        val listCardInfo = arguments?.getParcelableArrayList<PointCardListDisplay>("EXTRA_LIST_POINT_CARD_LIST_DISPLAY")

        // Show the card list when there are cards, otherwise the empty message.
        if (listCardInfo?.isNotEmpty() == true) {
            val cardListAdapter = TransferCardListAdapter(listCardInfo) {
                clickedCard = it

                // The lookup uses the selected card's ids, not the tapped card's, and missing ids
                // are sent as empty strings.
                viewModel.getCardPointInfo(selectedCard?.cardNo.orEmpty(), selectedCard?.productId.orEmpty())
            }

            (binding as ListMessageBinding).apply {
                listView.apply {
                    adapter = cardListAdapter
                    layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)
                }
                listView.show()
                messageText.hide()
            }
        } else {
            (binding as ListMessageBinding).apply {
                listView.hide()
                messageText.show()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent, so the root must be a ConstraintLayout for the cast in the
        // return to succeed.
        val view: View = layoutInflater.inflate(R.layout.fragment_point_transfer_card_list, null, false)
        // Tracks the id of the view being looked up, for the error message.
        var id = R.id.rvListCardInfo
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvListCardInfo)
        if (listView != null) {
            // Updated before the second lookup so the exception names whichever view was missing.
            id = R.id.tvMessage
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
            if (messageText != null) {
                return ListMessageBinding(view as ConstraintLayout, listView, messageText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val defaultIndex = 0
    }
}
