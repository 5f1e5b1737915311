/*
 * Shows the cards passed in by intent and reacts to a tap on one. With a non-blank token request
 * id, a tap asks SelectCardViewModel for that card's merchant list, and the result handlers put
 * the matched merchant on merchantListResult. observeViewModel then opens the merchant list if
 * that merchant is already connected, or the connect-partner info screen otherwise. Without a
 * token request id, a tap opens the merchant list directly. The tapped card is kept in
 * selectedCard, which survives recreation through the saved instance state.
 */
package com.zenrifen.calvavia.ui.selectcard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import calvavia.ui.CalvaViaBaseActivity
import app.card.CardInfo2 as CardDisplay
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.BarTextView
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoActivity
import com.zenrifen.calvavia.ui.merchant.MerchantListActivity
import com.zenrifen.calvavia.ui.selectcard.adapter.SelectCardAdapter
import com.zenrifen.networks.model.Response
import app.binding.common.RecyclerMessageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.observe

class SelectCardActivity : CalvaViaBaseActivity() {

    val viewModel: SelectCardViewModel by viewModel()
    lateinit var binding: RecyclerMessageBinding
    /**
     * The last tapped card. It is restored in onCreate, saved in onSaveInstanceState, and read
     * with !! in observeViewModel, so it must hold a card when a merchant result is observed.
     */
    var selectedCard: CardDisplay? = null
    /**
     * Replaced by the intent's EXTRA_CARD_LIST, which is null when that extra is absent. A null
     * list leaves both views as laid out and builds no adapter.
     */
    var cardList: ArrayList<CardDisplay>? = arrayListOf()
    /**
     * Empty unless the intent supplies EXTRA_TOKEN_REQUEST_ID. A blank value makes a card tap skip
     * the merchant lookup.
     */
    var tokenRequestId: String = ""

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that onSaveInstanceState writes. It is null on a first launch.
        selectedCard = savedInstanceState?.getParcelable("EXTRA_SELECTED_CARD")
        // Inflated without a parent. The child views are then looked up by id and assembled into
        // RecyclerMessageBinding by hand.
        val view = layoutInflater.inflate(R.layout.activity_select_card, null, false)
        // Bind the layout's views, failing when one of them is missing
        val rvListCardInfo = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvListCardInfo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvListCardInfo))
        val tvEmptyList = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEmptyList)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEmptyList))
        // The title view is only checked for presence, because the binding keeps no reference to
        // it.
        ViewBindings.findChildViewById<BarTextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        binding = RecyclerMessageBinding(view as ConstraintLayout, rvListCardInfo, tvEmptyList)
        setContentView(view)
        initCustomToolbar(getString(R.string.MSTO_001), "SIMPLE")
        intent?.also {
            cardList = it.getParcelableArrayListExtra("EXTRA_CARD_LIST")
            tokenRequestId = it.getStringExtra("EXTRA_TOKEN_REQUEST_ID").orEmpty()
        }
        // Sorts into a new list and leaves cardList as received. A card with isBlocked false gets
        // the key true, so it sorts after cards whose isBlocked is true or null. The sort is
        // stable, so ties keep their intent order.
        val cards = cardList?.sortedWith(CardDisplayComparator())
        if (cards?.isNotEmpty() == true) {
            binding.messageText.hide()
            binding.recyclerView.show()
        } else if (cards != null) {
            binding.messageText.show()
            binding.recyclerView.hide()
            CustomDialog.newInstance {
                messageText = getString(R.string.POP_012)
                positiveText = getString(R.string.LOAD_006)
            }.also {
                it.positiveListener = {
                    onBackPressed()
                }
            }.show(supportFragmentManager, "")
        }
        // Builds the adapter whenever cards is non-null, which includes the empty case.
        cards?.apply {
            SelectCardAdapter(
                this,
                onCardClick = {
                    if (tokenRequestId.isNotBlank()) {
                        // The card number, or an empty string when it is null, is the id the
                        // merchant list is requested for.
                        val cardId = it.cardNo.orEmpty()
                        // Loading is set before the request, so observers see a pending state
                        // before the handlers set Success or Error.
                        viewModel.merchantListResult.value = Response.Loading
                        viewModel.getMerchantListUseCase(
                            GetMerchantListRequest(cardId),
                            result = GetMerchantListResultHandler(viewModel, tokenRequestId)
                        )
                    } else {
                        // Without a token request id, the merchant list opens at once with the
                        // tapped card.
                        startActivity(Intent(this@SelectCardActivity, MerchantListActivity::class.java).apply {
                            putExtra("EXTRA_CARD_DISPLAY", it)
                        })
                    }
                    selectedCard = it
                },
                showBlockInfo = intent?.getBooleanExtra("EXTRA_HIDE_CARD_LIST_BLOCK_LABEL", false) ?: false
            ).also {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = it
                    setHasFixedSize(true)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores selectedCard under the key that onCreate reads back.
        outState.putParcelable("EXTRA_SELECTED_CARD", selectedCard)
    }

    /**
     * On error, the loading view is dismissed, the error is shown and true is returned. On
     * success, merchant.statusConnect picks the next screen. Both paths pass selectedCard with !!.
     */
    override fun observeViewModel() {
        observe(viewModel.merchantListResult, this) {
            handleResponse(it, onError = { error ->
                dismissLoadingView()
                showActivityError(error)
                true
            }) { merchant ->
                if (merchant.statusConnect) {
                    startActivity(Intent(this, MerchantListActivity::class.java).apply {
                        putExtra("EXTRA_CARD_DISPLAY", selectedCard!!)
                    })
                } else {
                    startActivity(
                        ConnectPartnerInfoActivity.IntentCreator.createIntent(
                            this,
                            merchant,
                            selectedCard!!
                        )
                    )
                }
            }
        }
    }
}
