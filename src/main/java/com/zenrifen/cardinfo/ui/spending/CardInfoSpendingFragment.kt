/*
 * Shows a card's billed spending records in a list and switches between a progress bar, the list,
 * an empty view and an activation prompt. A card arrives either through onPrefsReady or, on every
 * resume, from the parent fragment's selectedCard. updateCard then asks the view model for
 * spending by card number, and observeViewModel renders the view model's loading and success
 * results into those views.
 */
package com.zenrifen.cardinfo.ui.spending

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.cards.FragmentCardInfoSpendingBinding
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.cardinfo.adapter.SpendingRecordAdapter
import com.zenrifen.cardinfo.base.AbstractCardInfoFragment
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardInfoSpendingFragment : AbstractCardInfoFragment<FragmentCardInfoSpendingBinding>() {

    private val viewModel: CardInfoSpendingViewModel by viewModel()

    /**
     * Created once on first use and attached to the list in onPrepareViews; every later successful
     * result is pushed into this same instance through submitList.
     */
    private val adapter by lazy { SpendingRecordAdapter() }

    override fun createBinding(): FragmentCardInfoSpendingBinding {
        return FragmentCardInfoSpendingBinding.inflate(layoutInflater)
    }

    override fun onPrepareViews() {
        binding?.apply {
            rcvSpendingRecords.layoutManager = LinearLayoutManager(requireContext())
            rcvSpendingRecords.adapter = adapter
        }
    }

    override fun onPrefsReady(card: CardInfo) {
        // Skipped while the fragment is not attached, so a preference callback arriving early or
        // late does not trigger a request.
        if (isAdded) updateCard(card)
    }

    override fun observeViewModel() {
        viewModel.result.observe(this) { result ->
            handleFragmentResponse(
                result,
                { isLoading ->
                    if (isLoading) {
                        binding?.apply {
                            progressBar.show()
                            // While loading, only the spinner is visible; when loading ends only
                            // the spinner is hidden, and the success branch below decides whether
                            // the list or the empty view comes back.
                            rcvSpendingRecords.hide()
                            emptyView.hide()
                        }
                    } else {
                        binding?.apply {
                            progressBar.hide()
                        }
                    }
                },
                { false },
                {},
                { cardSpending ->
                    when {
                        // Only the first group is displayed. A first group whose item list is
                        // non-null but empty still shows the list rather than the empty view.
                        cardSpending?.groups?.firstOrNull()?.items != null -> {
                            binding?.apply {
                                emptyView.hide()
                                rcvSpendingRecords.show()
                                adapter.submitList(cardSpending?.groups?.firstOrNull()?.items)
                            }
                        }

                        else -> {
                            binding?.apply {
                                emptyView.show()
                                rcvSpendingRecords.hide()
                            }
                        }
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to this screen issues a fresh request. If the parent
        // is not a NewCardInfoFragment, null is passed, which hides the activation prompt without
        // requesting anything.
        updateCard((requireParentFragment() as? NewCardInfoFragment)?.selectedCard)
    }

    override fun onStart() {
        super.onStart()
        context?.run {
            // Logged on every start, so the screen view is recorded again each time the fragment
            // becomes visible.
            ScreenViewTracker.logScreenView(
                this,
                R.string.spending_info,
                R.string.spending_info_billed_spending
            )
        }
    }

    private fun updateCard(cardInfo: CardInfo?) {
        // Only an explicit false shows the activation prompt. A null card or null activated
        // falls through, and a request is made only when the card number is present.
        if (cardInfo?.activated == false) {
            binding?.also {
                it.needActivateView.show()
                it.rcvSpendingRecords.hide()
                it.emptyView.hide()
            }
        } else {
            binding?.also {
                it.needActivateView.hide()
                cardInfo?.cardNo
                    ?.let { accNo ->
                        viewModel.getCardSpendingInfo(accNo)
                    }
            }
        }
    }
}
