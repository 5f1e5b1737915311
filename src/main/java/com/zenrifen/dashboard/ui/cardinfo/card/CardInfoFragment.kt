/*
 * Shows the general information of the card chosen on the host screen, as one tab of that screen.
 * The card arrives through the activity-scoped host view model's selectedCard, which starts a
 * fetch in this fragment's own CardInfoViewModel. Its cardInfoResult is then either bound into
 * CardGeneralInfoHolder or, on error, ends the loading view and may leave the screen. Separately,
 * a successful activity result for request 1306 opens the item list for the selected card together
 * with all of the host's cards.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.dashboard.common.BaseTabConfig
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.dashboard.ui.cardinfo.CardInfoHostViewModel as StatementViewModel
import livedata.observe
import app.navigation2.CardIntentBuilder
import app.navigation2.ItemListNavigator
import app.navigation2.PromptNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences

class CardInfoFragment : BaseTabConfig() {

    override fun getTitleResId(): Int = R.string.PKB_030
    override fun getLayoutId(): Int = R.layout.fragment_card_info

    private val cardInfoViewModel by viewModel<CardInfoViewModel>()
    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity and is the same instance
     * the host and other tabs see; it is internal so the click actions in this package can reach
     * it.
     */
    internal val statementViewModel by sharedViewModel<StatementViewModel>()
    /**
     * LazyThreadSafetyMode.NONE skips synchronisation on first access, so these injected fields
     * should only be read from the main thread.
     */
    private val appPreferences by inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)
    private val cardIntentBuilder by inject<CardIntentBuilder>(mode = LazyThreadSafetyMode.NONE)
    private val paymentHelper by inject<ItemListNavigator>(mode = LazyThreadSafetyMode.NONE)

    internal val navigator by inject<PromptNavigator>(mode = LazyThreadSafetyMode.NONE)
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var cardGeneralInfoHolder: CardGeneralInfoHolder

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and any request code other than 1306 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Loan payment request
                1306 -> {
                    (requireActivity() as? BaseCardInfoActivity)?.let { activity ->
                        if (activity.isWifiConnected()) {
                            activity.showWifiError()
                        } else {
                            // With no selected card nothing opens; the host's cards are copied
                            // into a new ArrayList for the call.
                            activity.selectedCard?.let { card ->
                                paymentHelper.openWithList(requireContext(), card, ArrayList(activity.getCards()))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the observers below are registered, because a success result binds into
        // it.
        cardGeneralInfoHolder = CardGeneralInfoHolder(view)
        // A tap on the card's information opens the temporary credit line for the selected card.
        view.setOnClickListener(CardInfoHolderClickAction(this))
        // The information tab shows the card the host screen selects, asked once the host has read it from its intent
        // (which may come before or after this tab starts).
        observe(statementViewModel.selectedCard, this) { card -> card?.cardId?.let { cardInfoViewModel.getCardInfo(it) } }
        observe(cardInfoViewModel.cardInfoResult, this) { resp ->
            handleFragmentResponse(
                resp,
                onError = {
                    (activity as CardInfoActivity).dismissLoadingView()

                    if (requireActivity().intent.getBooleanExtra("EXTRA_FROM_SHORTCUT", false)) {
                        (activity as CardInfoActivity).closeToDashboard()
                        // The error handler closes to the dashboard and reports true only when the
                        // activity was started with EXTRA_FROM_SHORTCUT set; otherwise it reports
                        // false.
                        true
                    } else false
                },
                onSuccess = { card ->
                    card?.result?.apply {
                        // A success with a null body or a null result binds nothing.
                        cardGeneralInfoHolder.bind(this)
                    }
                }
            )
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
