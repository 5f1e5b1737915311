/*
 * Shows a card slider above a list of accounts and opens the bill payment screen for the account
 * the user picks. onCreate reads the card list and the selected card from the intent, asks for
 * that card's info and loads the accounts. Observers then toggle the empty state, fill the adapter
 * and rebuild the slider. The selectedCard property is the state these paths share: the slider
 * listener changes it, the card-info observer reads it and the click handler sends it on. Every
 * later step casts binding to DetailSliderBinding, so getViewBinding must return that type.
 */
package com.zenrifen.paybill.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.detail.DetailSliderBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.paybill.base.BasePayBillWifiActivity
import com.zenrifen.paybill.ui.paybill.PayBillActivity
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayBillAccountActivity : BasePayBillWifiActivity<ViewBinding>() {
    private val viewModel: AccountViewModel by viewModel()
    private val scanPayViewModel: ScanPayViewModel by inject()

    /**
     * Stays null until onCreate reads the intent. It is used to map a slider card number back to a
     * CardInfo2 and to refill the slider.
     */
    private var cards: ArrayList<CardInfo2>? = null

    private val accountAdapter: AccountAdapter by lazy { AccountAdapter() }

    /**
     * Only the slider, the empty layout and the recycler go into the binding. The other views are
     * checked just to confirm they exist.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_paybill_account, null, false)
        // Each required view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.clCardInfo
        val slider = ViewBindings.findChildViewById<CardSliderLayout>(view, R.id.clCardInfo)
        if (slider != null) {
            missingId = R.id.ivError
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivError) != null) {
                missingId = R.id.layoutEmpty
                val layoutEmpty = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutEmpty)
                if (layoutEmpty != null) {
                    missingId = R.id.rvAccount
                    val rvAccount = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAccount)
                    if (rvAccount != null) {
                        missingId = R.id.tvAccount
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAccount) != null) {
                            missingId = R.id.tvErrorTitle
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvErrorTitle) != null) {
                                missingId = R.id.tvTitle
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                    // The root view is cast to ConstraintLayout, so a layout with
                                    // a different root type fails here with a ClassCastException.
                                    return DetailSliderBinding(view as ConstraintLayout, slider, layoutEmpty, rvAccount)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivError is absent, missingId still holds R.id.ivError and the exception
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initCustomToolbar("", "SIMPLE")

        intent?.let {
            cards = it.getParcelableArrayListExtra("extra_cards_list")
            // Either extra may be absent. With no selected card, no card-info request is made
            // below.
            selectedCard = it.extras?.get("extra_selected_card") as CardInfo2?
        }

        // The answer arrives in the cardInfoResult observer, which rebuilds the slider around this
        // card.
        selectedCard?.let { card -> scanPayViewModel.getCardInfo(card) }

        with(binding as DetailSliderBinding) {
            // Acts only when the shown card differs from the selected one. If no card in the list
            // matches, selectedCard becomes null and no request is sent.
            slider.onCardChangeListener = { display ->
                val displayedCardNo = display.cardNoDecrypt
                if (displayedCardNo != selectedCard?.cardNo) {
                    selectedCard = cards?.firstOrNull { it.cardNo == displayedCardNo }
                    selectedCard?.let { card -> scanPayViewModel.getCardInfo(card) }
                }
            }

            with(list) {
                layoutManager = LinearLayoutManager(this@PayBillAccountActivity, RecyclerView.VERTICAL, false)
                adapter = accountAdapter
            }
        }

        // Clicks do nothing while no card is selected.
        accountAdapter.onAccountClicked = { account ->
            selectedCard?.let { card ->
                val bundle = Bundle()
                bundle.putParcelable("extra_selected_card", card)
                bundle.putParcelable("extra_selected_account", account)

                startActivity(
                    Intent(this@PayBillAccountActivity, PayBillActivity::class.java)
                        .putExtras(bundle)
                )
            }
        }

        viewModel.getAccount()
    }

    override fun observeViewModel() {
        viewModel.accountsLiveData.observe(this) { result ->
            handleResponse(result, onError = {
                dismissLoadingView()
                setEmptyState(true)
                true
            }, onSuccess = { accounts ->
                dismissLoadingView()

                if (accounts.isNullOrEmpty()) setEmptyState(true)
                else {
                    setEmptyState(false)

                    // The list is copied into a new ArrayList and every row is redrawn.
                    accountAdapter.items = ArrayList(accounts)
                    accountAdapter.notifyDataSetChanged()
                }
            })
        }

        // A successful artwork load only redraws the existing rows and does not change the items.
        viewModel.artworkLiveData.observe(this) { result ->
            handleResponse(result, onSuccess = {
                accountAdapter.notifyDataSetChanged()
            })
        }

        scanPayViewModel.cardInfoResult.observe(this) { result ->
            handleResponse(result, onError = {
                dismissLoadingView()
                true
            }, onSuccess = { response ->
                dismissLoadingView()

                val cardType = when (selectedCard?.cardDetail?.carLoanNo) {
                    // A car loan number on the selected card overrides the response type. Example:
                    // carLoanNo "X" gives "car_loan_no_card", while a null carLoanNo uses
                    // response.result?.cardType.
                    null -> response.result?.cardType
                    else -> "car_loan_no_card"
                }

                response.result?.statement?.let { statement ->
                    selectedMarker = getDisplayAmount(cardType.orEmpty(), statement, true)
                    // The same statement gives two values: true for the selected marker, false for
                    // the primary one. A null card type is passed as an empty string.
                    primaryMarker = getDisplayAmount(cardType.orEmpty(), statement, false)

                    cards?.let { arrayList ->
                        with(binding as DetailSliderBinding) {
                            // The slider is refilled with the cards sorted by
                            // BooleanFlagComparator, so a card's position depends on that ordering
                            // rather than on the intent order.
                            slider.setItem(
                                mapCardListItems(
                                    ArrayList(
                                        arrayList.sortedWith(BooleanFlagComparator())
                                    )
                                )
                            )
                            slider.notifyCardsChanged()
                            // After the refill, the selected card is chosen again by number so the
                            // slider stays on it. An empty string is passed when no card is
                            // selected.
                            slider.selectCardById(selectedCard?.cardNo.orEmpty())
                        }
                    }
                }
            })
        }
    }

    /**
     * actionRow and list always get opposite visibility, so exactly one of them shows.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        when (isEmpty) {
            true -> {
                with(binding as DetailSliderBinding) {
                    actionRow.show()
                    list.hide()
                }
            }

            else -> {
                with(binding as DetailSliderBinding) {
                    actionRow.hide()
                    list.show()
                }
            }
        }

    }

    companion object {
        /**
         * JvmField exposes this as a plain static field with the value 0.
         */
        @JvmField
        val requestCode: Int = 0
    }
}
