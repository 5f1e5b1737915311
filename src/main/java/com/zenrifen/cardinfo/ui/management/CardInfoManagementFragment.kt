/*
 * Shows the management menu for the card selected in the parent NewCardInfoFragment and sends each
 * menu tap to the matching screen. updateMenu runs on resume and when preferences are ready. It
 * builds the menu items from the card's feature flags and decides whether the menu or an error
 * view is visible. onClickMenuAction dispatches taps by MenuEnum. The permanent credit limit
 * branch is asynchronous: it puts Loading into the view model's incomeStatusResult and starts the
 * use case, and the observer registered in onViewReady reacts to later values. Spending control
 * can detour through a PIN setup activity, with pendingCard holding the card until
 * onActivityResult answers request code 1001.
 */
package com.zenrifen.cardinfo.ui.management

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRequest
import com.zenrifen.app.R
import com.zenrifen.cardinfo.adapter.ManagementMenuListAdapter as MenuListAdapter
import com.zenrifen.cardinfo.base.AbstractCardInfoFragment
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.cardinfo.ui.linkgooglepay.LinkGooglePayActivity as OnboardLinkGooglePayActivity
import com.zenrifen.cardinfo.ui.statement.StatementErrorHandler
import com.zenrifen.cardinfo.widget.CardInfoErrorView
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.util.hide as gone
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import app.binding.cards.CardInfoManagementBinding
import databinding.LayoutRequestCardBinding
import livedata.observe
import app.mapper.StatusMapper
import app.navigation2.CardIntentBuilder
import app.navigation2.PromptNavigator
import app.navigation2.SuccessNavigator
import app.navigation2.TransferIntentFactory
import org.koin.android.ext.android.inject
import app.store.AppPreferences
import app.spending.model.PermanentSpendingAppStatus
import java.util.Locale
import kotlin.jvm.internal.Ref

    /**
     * Hosted inside NewCardInfoFragment. Several methods cast parentFragment to that type, so
     * hosting it elsewhere makes getSelectedCard return null and the spending control path throw
     * on the cast.
     */
    class CardInfoManagementFragment : AbstractCardInfoFragment<ViewBinding>() {

        /**
         * Injected through Koin. Its incomeStatusResult LiveData is the only channel between the
         * income status request started here and the observer in onViewReady.
         */
        val viewModel: CardInfoManagementViewModel by inject()
        private val successNavigator: SuccessNavigator by inject()
        private val promptNavigator: PromptNavigator by inject()
        private val transferIntentFactory: TransferIntentFactory by inject()
        private val cardIntentBuilder: CardIntentBuilder by inject()
        private val appPreferences: AppPreferences by inject()
        /**
         * Created lazily on first use, so onPrepareViews attaches the same instance that
         * updateMenu later fills. Row taps are routed to onClickMenuAction.
         */
        private val menuAdapter by lazy { MenuListAdapter(::onClickMenuAction) }
        /**
         * Set by the spending control branch before the PIN setup activity starts, and read back
         * in onActivityResult once that activity returns.
         */
        private var pendingCard: CardInfo2? = null
        override fun onViewReady() {
            // The observer runs on every new value, including the Loading value set in
            // onClickMenuAction. It reads the current value with !!, so it relies on the LiveData
            // never being set to null.
            observe(viewModel.incomeStatusResult, this) { _ ->
                handleFragmentResponse(
                    viewModel.incomeStatusResult.value!!,
                    onError = { error ->
                        StatementErrorHandler.showCustomError(this, error)
                        true
                    },
                    onSuccess = { data ->
                        val status = data?.appStatusList?.find {
                            // Only the status's productType is lowercased with Locale.ROOT. For
                            // example, "CREDIT" becomes "credit" and matches only when the
                            // selected card's productType is already "credit".
                            it.productType?.lowercase(Locale.ROOT) == getSelectedCard()?.productType
                        }

                        if (status == null) {
                            // No status matches this card, so a confirm screen opens with every
                            // status mapped. If no card is selected, the lambda returns early and
                            // nothing starts.
                            startActivity(
                                transferIntentFactory.buildConfirmIntent(
                                    requireContext(),
                                    getSelectedCard() ?: return@handleFragmentResponse,
                                    PermanentSpendingAppStatus(
                                        data?.appStatusList?.map {
                                            // Each status is mapped with the selected card's name,
                                            // and an empty string is used when the name is null.
                                            StatusMapper.toStatusModel(
                                                it,
                                                getSelectedCard()?.cardName.orEmpty()
                                            )
                                        },
                                        data?.isPassport,
                                        data?.disableSubmit
                                    )
                                )
                            )
                        } else {
                            // Repeats the same productType match as above, so here the lookup
                            // finds the status already known to exist and opens its status screen.
                            val status =
                                data?.appStatusList?.find { it.productType?.lowercase(Locale.ROOT) == getSelectedCard()?.productType }
                            status?.let {
                                val mappedStatus = StatusMapper.toStatusModel(
                                    it,
                                    getSelectedCard()?.cardName.orEmpty()
                                )
                                startActivity(
                                    transferIntentFactory.buildStatusIntent(
                                        requireContext(),
                                        mappedStatus
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }

        /**
         * Casts the binding produced by createBinding. The !! assumes the base class has already
         * created the binding before calling this.
         */
        override fun onPrepareViews() {
            (binding!! as CardInfoManagementBinding).rvManagementMenu.adapter = menuAdapter
        }

        /**
         * Binds views by hand. missingId always holds the ID about to be looked up, so when a
         * lookup returns null the exception names that first missing view and the later checks are
         * skipped.
         */
        override fun createBinding(): ViewBinding {
            // Inflated with no parent, so the root is expected to be a ConstraintLayout and is
            // cast to one when the binding is built.
            val view = layoutInflater.inflate(R.layout.fragment_card_info_management, null, false)
            var missingId = R.id.layoutManagement
            val layoutManagement: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.layoutManagement)
            if (layoutManagement != null) {
                missingId = R.id.layoutRequestCard
                val requestCardView: View? = ViewBindings.findChildViewById(view, R.id.layoutRequestCard)
                if (requestCardView != null) {
                    val layoutRequestCard = LayoutRequestCardBinding.bind(requestCardView)
                    missingId = R.id.needActivateView
                    val needActivateView: CardInfoErrorView? =
                        ViewBindings.findChildViewById(view, R.id.needActivateView)
                    if (needActivateView != null) {
                        missingId = R.id.rvManagementMenu
                        val rvManagementMenu: RecyclerView? =
                            ViewBindings.findChildViewById(view, R.id.rvManagementMenu)
                        if (rvManagementMenu != null) {
                            return CardInfoManagementBinding(
                                view as ConstraintLayout,
                                layoutManagement,
                                layoutRequestCard,
                                needActivateView,
                                rvManagementMenu
                            )
                        }
                    }
                }
            }
            // Reached only when one of the four lookups failed. Turns the ID into its resource
            // name for the error message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Returns when the fragment is no longer attached, because updateMenu calls requireContext
         * and dereferences the binding.
         */
        override fun onPrefsReady(card: CardInfo2) {
            if (!isAdded) return
            updateMenu(card)
        }

        /**
         * requireParentFragment throws when there is no parent fragment. A parent of any other
         * type gives null instead of a card.
         */
        private fun getSelectedCard(): CardInfo2? {
            val parentF = requireParentFragment()
            return (parentF as? NewCardInfoFragment)?.selectedCard
        }

        /**
         * Items are added in a fixed order, so the menu lists temporary limit, permanent limit,
         * ATM PIN, spending control, card block, then link card, skipping each one whose flag is
         * not true.
         */
        private fun updateMenu(card: CardInfo2?) {
            val passItems = arrayListOf<MenuEnum>().apply {
                if (card?.temporaryCreditLimitEnabled == true) {
                    add(MenuEnum.TEMPORARY_CREDIT_LIMIT)
                }
                if (card?.permanentCreditLimitEnabled == true) {
                    add(MenuEnum.PERMANENT_CREDIT_LIMIT)
                }
                if (card?.atmPinEnabled == true) {
                    add(MenuEnum.ATM_PIN)
                }
                if (card?.spendingControlEnabled == true) {
                    add(MenuEnum.SPENDING_CONTROL)
                }
                if (card?.temporaryCardBlockEnabled == true) {
                    add(MenuEnum.TEMPORARY_CARD_BLOCK)
                }
                // Only show "Link Card to Google Pay" if the card is eligible AND Google Play Services are available
                if (card?.linkGooglePayEligible == true) {
                    // Availability is checked against the current context each time the menu is
                    // rebuilt, so the link card item can appear or disappear between resumes.
                    val availability = GoogleApiAvailability.getInstance()
                    if (availability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                        add(MenuEnum.LINK_CARD)
                    }
                }
            }
            (binding!! as CardInfoManagementBinding).apply {
                // The request-card panel is hidden up front. Only the branch that shows the menu
                // can make it visible again.
                layoutRequestCard.root.gone()
                // The branches are checked in priority order: not activated, then request status
                // "Y", then "R", then an empty menu. A null activated flag does not count as
                // false. A null card falls through to the empty-menu branch because every flag
                // check fails.
                if (card?.activated == false) {
                    needActivateView.show()
                    layoutManagement.gone()
                } else if (card?.requestStatus == "Y") {
                    // The first branch keeps whatever title needActivateView already has, while
                    // these branches set their own titles.
                    needActivateView.setErrorTitle(R.string.RAC_013)
                    needActivateView.show()
                    layoutManagement.gone()
                } else if (card?.requestStatus == "R") {
                    needActivateView.setErrorTitle(R.string.RAC_012)
                    needActivateView.show()
                    layoutManagement.gone()
                } else {
                    // Example: an activated card with no enabled flags and no Play Services
                    // reaches here with zero items and shows the CI_MNG_ERR_01 message.
                    if (passItems.isEmpty()) {
                        needActivateView.setErrorTitle(R.string.CI_MNG_ERR_01)
                        needActivateView.show()
                        layoutManagement.gone()
                    } else {
                        needActivateView.gone()
                        layoutManagement.show()
                        // The card cannot be null here, because a non-empty item list needs at
                        // least one flag read from a non-null card.
                        card?.let { showMenu ->
                            menuAdapter.items = passItems
                            // The whole list is replaced, so every row is redrawn rather than
                            // diffed.
                            menuAdapter.notifyDataSetChanged()
                            layoutRequestCard.apply {
                                if (showMenu.showRequestCard == true) {
                                    root.show()
                                } else {
                                    root.gone()
                                }
                                // The tint, texts and button setup are applied even when the panel
                                // is hidden, so the panel is ready if a later update shows it.
                                root.backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.appBlackOnSurface
                                    )
                                )
                                titleText.text = getString(R.string.RPHY_01)
                                descriptionText.text = getString(R.string.RPHY_02)

                                btnNext.show()
                                // A tap on the arrow opens the physical-card request for this card.
                                btnNext.isClickable = true
                                // Each update installs a new listener with fresh float holders and
                                // the device's scaled touch slop, passing this fragment and the
                                // current card.
                                btnNext.setOnTouchListener(CardListTouchListener(Ref.FloatRef(), Ref.FloatRef(),
                                    ViewConfiguration.get(btnNext.context).scaledTouchSlop, btnNext, this@CardInfoManagementFragment, showMenu))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Answers only request code 1001, which the spending control branch uses for PIN setup.
         * Any other code, or a result other than RESULT_OK, does nothing.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                1001 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        pendingCard?.let { card ->
                            val parent = parentFragment as NewCardInfoFragment
                            // The account fragment's credit limit is passed only when its card has
                            // the same cardId as the selected card. For example, selected id "A"
                            // against account card "B" sends 0.0.
                            val touParent = parent.cardAccountInfoFragment

                            startActivity(
                                transferIntentFactory.buildAmountIntent(
                                    requireContext(),
                                    card,
                                    if (parent.selectedCard?.cardId == touParent.card?.cardId)
                                        touParent.creditLimit else 0.0
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Rebuilds the menu on every resume, so the visible items follow the parent's current
         * selection and flags.
         */
        override fun onResume() {
            super.onResume()
            updateMenu(card = getSelectedCard())
        }

        /**
         * Does nothing when no card is selected. Each branch works on the card captured at the
         * time of the tap.
         */
        private fun onClickMenuAction(menuEnum: MenuEnum) {
            getSelectedCard()?.let { nonNullCard ->
                when (menuEnum) {
                    MenuEnum.TEMPORARY_CREDIT_LIMIT -> {
                        promptNavigator.openPrompt(requireContext(), nonNullCard)
                    }

                    MenuEnum.PERMANENT_CREDIT_LIMIT -> {
                        // Loading is published before the request starts, so the observer sees the
                        // new request before any result for it arrives.
                        viewModel.incomeStatusResult.value = Response.Loading
                        // The request uses a fresh getSelectedCard lookup and falls back to an
                        // empty card ID when none is found.
                        viewModel.customerIncomeStatusUseCase(
                            CustomerIncomeStatusRequest(getSelectedCard()?.cardId.orEmpty()),
                            result = IncomeStatusResultHandler(viewModel)
                        )
                    }

                    MenuEnum.ATM_PIN -> {
                        successNavigator.openDetails(
                            requireActivity(),
                            nonNullCard,
                            false
                        )
                    }

                    MenuEnum.SPENDING_CONTROL -> {
                        pendingCard = nonNullCard
                        // When login is by PIN, the amount screen opens at once with the same
                        // credit limit rule as onActivityResult. Otherwise the amount screen waits
                        // until PIN setup returns RESULT_OK.
                        if (appPreferences.isLoginByPin) {
                            pendingCard?.let { card ->
                                val parent = parentFragment as NewCardInfoFragment
                                val touParent = parent.cardAccountInfoFragment

                                startActivity(
                                    transferIntentFactory.buildAmountIntent(
                                        requireContext(),
                                        card,
                                        if (parent.selectedCard?.cardId == touParent.card?.cardId)
                                            touParent.creditLimit else 0.0
                                    )
                                )
                            }
                        } else {
                            // Uses the deprecated result API so the answer comes back through
                            // onActivityResult under code 1001.
                            @Suppress("DEPRECATION")
                            startActivityForResult(
                                cardIntentBuilder.buildPinSetupIntent(
                                    context = requireContext()
                                ),
                                1001
                            )
                        }
                    }

                    // Opens the summary screen for the tapped card in the host activity.
                    MenuEnum.TEMPORARY_CARD_BLOCK -> {
                        successNavigator.openSummary(requireActivity(), nonNullCard)
                    }

                    // When the Wi-Fi check returns true, this branch shows the Wi-Fi error and
                    // returns before the onboarding activity is launched.
                    MenuEnum.LINK_CARD -> {
                        if (requireActivity().isWifiConnected()) {
                            showWifiError()
                            return
                        }
                        // Launch the onboarding flow
                        startActivity(
                            Intent(
                                requireActivity(),
                                OnboardLinkGooglePayActivity::class.java
                            ).apply {
                                // CardInfo2 goes in a bundle under the keys the Google Pay
                                // screen reads.
                                putExtra(
                                    "BUNDLE_BUNDLE",
                                    android.os.Bundle().apply { putParcelable("SELECTED_CARD", nonNullCard) }
                                )
                            }
                        )
                    }

                    else -> {}
                }
            }
        }
    }
