/*
 * Shows two toggles, one for ATM and one for online cash withdrawal, and saves them as
 * spending-control limits for a card. initView reads two SpendingInfoDisplay arguments and derives
 * each toggle's starting state. Each toggle change calls refreshSaveEnabled, which sets the host
 * activity's confirm button. submitSpendingControl sends both settings through the view model, and
 * observeViewModel handles the reply by adopting the current toggles as the new saved baseline.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseSpendingFragment
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView
import lifecycle.observeData
import databinding.FragmentSetSpendingCashWithdrawalBinding
import app.form.model.SpendingInfoDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetSpendingCashWithdrawalFragment : BaseSpendingFragment() {
    private val spendingControlViewModel: SpendingControlViewModel by viewModel()

    /**
     * Set from fragment arguments in initView; if an argument is missing this stays null and the
     * submitted detail carries a null type.
     */
    private var atmSpendingInfo: SpendingInfoDisplay? = null
    private var onlineSpendingInfo: SpendingInfoDisplay? = null

    /**
     * The last saved toggle states, which refreshSaveEnabled compares against; observeViewModel
     * overwrites them after a successful save.
     */
    private var atmInitialToggle = false
    private var onlineInitialToggle = false

    /**
     * Throws if viewBinding is null, so use it only while the view exists.
     */
    private val binding: FragmentSetSpendingCashWithdrawalBinding
        get() = viewBinding!! as FragmentSetSpendingCashWithdrawalBinding

    override fun observeViewModel() {
        spendingControlViewModel.updateSpendingControlLiveData.observeData(this) { result ->
            handleFragmentResponse(result) {
                dismissLoadingView()
                // Only a resetstatus of "000" resets the baseline; any other reply just dismisses
                // the loading view and leaves confirm as it was.
                if (it.resetstatus == "000") {
                    cardActivity?.setConfirmEnabled(false)
                    cardActivity?.showToolbarSuccessDialog(getString(R.string.SPDC2_035))
                    atmInitialToggle = binding.atmToggle.toggleCheck
                    onlineInitialToggle = binding.onlineToggle.toggleCheck
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            atmSpendingInfo = arguments?.getParcelable("EXTRA_ATM_SPENDING_INFO_DISPLAY")
            onlineSpendingInfo =
                arguments?.getParcelable("EXTRA_ONLINE_SPENDING_INFO_DISPLAY")

            // A toggle starts on only when both singleLimit and amountLimit are non-empty and not
            // "0". A missing argument gives null, so the toggle starts off.
            atmInitialToggle = isLimitOn(atmSpendingInfo?.singleLimit)
                    && isLimitOn(atmSpendingInfo?.amountLimit)

            onlineInitialToggle = isLimitOn(onlineSpendingInfo?.singleLimit)
                    && isLimitOn(onlineSpendingInfo?.amountLimit)

            atmToggle.setTitle(getString(R.string.SPDC2_029))
            atmToggle.toggleCheck = atmInitialToggle
            atmToggle.setDataChangeListener { refreshSaveEnabled() }

            onlineToggle.setTitle(getString(R.string.SPDC2_030))
            onlineToggle.toggleCheck = onlineInitialToggle
            onlineToggle.setDataChangeListener { refreshSaveEnabled() }
        }
    }

    override fun createViewBinding(): ViewBinding {
        // Binds the layout by hand: id always holds the last ID looked up, so if atmToggle is
        // found but onlineToggle is missing, the exception names onlineToggle.
        val view = layoutInflater.inflate(R.layout.fragment_set_spending_cash_withdrawal, null, false)
        var id = R.id.atmToggle
        val atmToggle = ViewBindings.findChildViewById<ToggleSliderTextView>(view, id)
        if (atmToggle != null) {
            id = R.id.onlineToggle
            val onlineToggle = ViewBindings.findChildViewById<ToggleSliderTextView>(view, id)
            if (onlineToggle != null) {
                return FragmentSetSpendingCashWithdrawalBinding(view as LinearLayoutCompat, atmToggle, onlineToggle)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // A stored limit of "0" is what submitSpendingControl sends for a control that is off.
    private fun isLimitOn(limit: String?) = !limit.isNullOrEmpty() && limit != "0"

    // Confirm is enabled only when a toggle differs from its last saved state.
    private fun refreshSaveEnabled() {
        cardActivity?.setConfirmEnabled(
            binding.run {
                (atmInitialToggle == atmToggle.toggleCheck).not()
                        || onlineInitialToggle != onlineToggle.toggleCheck
            }
        )
    }

    override fun submitSpendingControl() {
        binding.run {
            // All three limits get the same value, so ATM on and online off sends "999" three
            // times for ATM and "0" three times for online; isLimitOn later reads a saved "0" as
            // off.
            val atmLimit = if (atmToggle.toggleCheck) "999" else "0"
            val atmDetail = UpdateSpendingControlDetail(
                atmSpendingInfo?.type,
                numberLimit = atmLimit,
                amountLimit = atmLimit,
                singleLimit = atmLimit
            )

            val onlineLimit = if (onlineToggle.toggleCheck) "999" else "0"
            val onlineDetail = UpdateSpendingControlDetail(
                onlineSpendingInfo?.type,
                numberLimit = onlineLimit,
                amountLimit = onlineLimit,
                singleLimit = onlineLimit
            )
            // The list is always ATM first, then online.
            listOf(atmDetail, onlineDetail)
        }.let {
            // With no card or no CardSpendingControlDetailsActivity host, the card ID passed is
            // "".
            spendingControlViewModel.updateSpendingControl(cardActivity?.card?.cardId ?: "", it)
        }
    }

    /**
     * requireActivity throws when the fragment is detached; the safe cast yields null for any
     * other activity type, which turns the confirm and dialog calls into no-ops.
     */
    private val cardActivity get() = requireActivity() as? CardSpendingControlDetailsActivity
}
