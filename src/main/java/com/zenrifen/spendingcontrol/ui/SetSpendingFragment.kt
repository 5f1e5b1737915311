/*
 * Shows and edits one spending-control limit group for a card, then submits the change. initView
 * reads the SpendingInfoDisplay from the arguments, picks the title and description text from its
 * type, seeds the ToggleSliderTextView's switch and limits, and wires a listener that enables or
 * disables the host activity's confirm button. submitSpendingControl sends the slider values, or
 * "0" when the switch is off, through SpendingControlViewModel. On a "000" reset status,
 * observeViewModel writes the saved values back into spendingInfo and toggleOn, so later edits are
 * compared against what was just saved.
 */
package com.zenrifen.spendingcontrol.ui

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import base.BaseSpendingFragment
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView
import app.viewbinding.SetSpendingBinding
import app.form.model.SpendingInfoDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetSpendingFragment : BaseSpendingFragment() {

    private val viewModel: SpendingControlViewModel by viewModel()

    private var spendingInfo: SpendingInfoDisplay? = null
    /**
     * Whether the limit was on at the last load or successful save; the data listener compares it
     * with the live switch.
     */
    private var toggleOn = false

    /**
     * Throws if read before createViewBinding has set viewBinding, or after it has been cleared.
     */
    private val binding: SetSpendingBinding
        get() = viewBinding!! as SetSpendingBinding

    override fun createViewBinding(): SetSpendingBinding {
        val view = layoutInflater.inflate(R.layout.fragment_set_spending, null, false)
        // Fails fast with the resource name if the layout has no toggleView.
        val toggleView = ViewBindings.findChildViewById<ToggleSliderTextView>(view, R.id.toggleView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toggleView)
            )
        return SetSpendingBinding(view as LinearLayoutCompat, toggleView)
    }

    override fun initView() {
        spendingInfo = arguments?.getParcelable("SPENDING_INFO_DISPLAY")
        // The switch starts on only when singleLimit is non-empty and not "0" and amountLimit is
        // non-empty; singleLimit "0" with amountLimit "5000" starts it off.
        spendingInfo?.let { info ->
            toggleOn = info.singleLimit.isNullOrEmpty().not()
                    && info.singleLimit != "0"
                    && info.amountLimit.isNullOrEmpty().not()

            val title: String?
            val description: String?
            when (info.type) {
                "CTL" -> {
                    title = getString(R.string.SPDCT_002)
                    // Any cardType other than "credit", or no card at all, gets the non-credit
                    // wording.
                    description = if (getDetailsActivity()?.card?.cardType == "credit") {
                        getString(R.string.SPDCT_015)
                    } else {
                        getString(R.string.SPDCT_021)
                    }
                    // Only CTL and CNP set the activity's remark text; other types leave it
                    // unchanged.
                    getDetailsActivity()?.binding?.tvRemark?.text = getString(R.string.SPDCT_026)
                }

                "CNP" -> {
                    title = getString(R.string.SPDCT_004)
                    description = if (getDetailsActivity()?.card?.cardType == "credit") {
                        getString(R.string.SPDCT_014)
                    } else {
                        getString(R.string.SPDCT_022)
                    }
                    getDetailsActivity()?.binding?.tvRemark?.text = getString(R.string.SPDCT_025)
                }

                "QRT" -> {
                    title = getString(R.string.SPDCT_019)
                    description = getString(R.string.SPDCT_020)
                }

                "AUTO" -> {
                    title = getString(R.string.SPDC2_027)
                    description = null
                }

                else -> {
                    // Unknown types keep the view's own title and description.
                    title = null
                    description = null
                }
            }

            // In the setLimits call below, a missing or non-numeric limit falls back to
            // creditLimit truncated, then to 0; amountLimit null with creditLimit 30000.0 gives
            // 30000.
            binding.toggleView.apply {
                title?.let { //標題
                    setTitle(it)
                }
                description?.let { //描述
                    setDescription(it)
                }
                setAmountLimitTitle(getString(R.string.SPDCT_005))
                setSingleLimitTitle(getString(R.string.SPDCT_006))
                toggleCheck = toggleOn
                // Confirm is first enabled when either slider value differs from the stored
                // limits. The switch then overrides that: off before and still off forces it
                // false, and on before but now off forces it true. So stored 5000 moved to 6000
                // enables it unless the switch stayed off.
                setDataChangeListener {
                    /*====================限額變更時啟用確認====================*/
                    getDetailsActivity()?.setConfirmEnabled(
                        spendingInfo?.amountLimit?.toIntOrNull() != amountLimit
                                || spendingInfo?.singleLimit?.toIntOrNull() != singleLimit
                    )

                    /*====================開關狀態覆寫確認狀態====================*/
                    if (toggleOn == toggleCheck && toggleOn.not()) getDetailsActivity()?.setConfirmEnabled(
                        false
                    )
                    else if (toggleOn != toggleCheck && toggleOn) getDetailsActivity()?.setConfirmEnabled(
                        true
                    )
                }
                //設定上限與目前限額
                setLimits(
                    maxLimit = info.creditLimit ?: 0.0,
                    amountLimit = info.amountLimit?.toIntOrNull() ?: info.creditLimit?.toInt() ?: 0,
                    singleLimit = info.singleLimit?.toIntOrNull() ?: info.creditLimit?.toInt() ?: 0
                )
            }
        }
    }

    fun getDetailsActivity(): CardSpendingControlDetailsActivity? {
        // Returns null when hosted by another activity; requireActivity throws if the fragment is
        // detached.
        return requireActivity() as? CardSpendingControlDetailsActivity
    }

    override fun observeViewModel() {
        viewModel.updateSpendingControlLiveData.observe(this) { response ->
            handleFragmentResponse(response, onSuccess = {
                dismissLoadingView()
                if (it.resetstatus == "000") {
                    getDetailsActivity()?.setConfirmEnabled(false)
                    getDetailsActivity()?.showToolbarSuccessDialog(title = getString(R.string.SPDCT_009))
                    //更新頁面顯示
                    val info = spendingInfo
                    // Makes the saved switch state the new baseline for the data listener.
                    toggleOn = binding.toggleView.toggleCheck
                    if (toggleOn) {
                        info?.amountLimit = binding.toggleView.amountLimit.toString()
                        info?.singleLimit = binding.toggleView.singleLimit.toString()
                    } else {
                        // Because "0" parses to 0, the reset slider shows 0 rather than falling
                        // back to creditLimit.
                        info?.amountLimit = "0"
                        info?.singleLimit = "0"
                        binding.toggleView.setLimits(
                            maxLimit = info?.creditLimit ?: 0.0,
                            amountLimit = info?.amountLimit?.toIntOrNull() ?: info?.creditLimit?.toInt()
                            ?: 0,
                            singleLimit = info?.singleLimit?.toIntOrNull() ?: info?.creditLimit?.toInt()
                            ?: 0
                        )
                    }
                }
            })
        }
    }

    override fun submitSpendingControl() {
        // numberLimit falls back to "999" when it is null or empty.
        val amountLimit = spendingInfo?.numberLimit?.takeIf { it.isNotEmpty() } ?: "999"
        val toggleCheck = binding.toggleView.toggleCheck
        // Arguments after authorizeGroup are positional, in the order the inline names give; with
        // the switch off, all three are sent as "0".
        val update = UpdateSpendingControlDetail(
            authorizeGroup = spendingInfo?.type,
            /* singleLimit = */ if (toggleCheck) binding.toggleView.singleLimit.toString() else "0",
            /* numberLimit = */ if (toggleCheck) amountLimit else "0",
            /* amountLimit = */ if (toggleCheck) binding.toggleView.amountLimit.toString() else "0"
        )
        // With no host card, an empty cardId is sent.
        viewModel.updateSpendingControl(
            cardId = getDetailsActivity()?.card?.cardId.orEmpty(),
            group = listOf(update)
        )
    }
}
