/*
 * Shows the progress of a permanent spending-limit request passed in through the launching intent.
 * setUpViews reads the parcelable extra and, if it is a PermanentSpendingState, posts its product
 * type, dates and state into the view model's observable fields. observeViewModel turns each of
 * those fields into header text, bullet items, step icons and result text. The view model is the
 * only state the two methods share: setUpViews writes to it and the observers read from it to
 * update views.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.os.Parcelable
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import databinding.ActivityPermanentSpendingStateBinding
import livedata.observe
import app.spending.model.PermanentSpendingStateModel as PermanentSpendingState
import org.koin.android.ext.android.inject

class PermanentSpendingStateActivity : BaseActivity3<ActivityPermanentSpendingStateBinding>() {

    override val di: DiContainer get() = SpendingControlModule

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getViewBinding(): ActivityPermanentSpendingStateBinding = ActivityPermanentSpendingStateBinding.inflate(layoutInflater)

    private val viewModel: BulletMessageViewModel by inject()

    override fun observeViewModel() {
        super.observeViewModel()
        // The value is true only for a credit product (see setUpViews). Both branches start the
        // header with PCL_046 and differ only in its suffix and in the three bullet strings passed
        // back to the view model.
        observe(viewModel.visible, this) { isCredit ->
            if (isCredit) {
                binding.tvHeader.text = getString(R.string.PCL_046) + getString(R.string.PCL_071)

                viewModel.setBulletItems(listOf(getString(R.string.PCL_055), getString(R.string.PCL_056), getString(R.string.PCL_057)))
            } else {
                binding.tvHeader.text = getString(R.string.PCL_046) + getString(R.string.PCL_072)
                viewModel.setBulletItems(listOf(getString(R.string.PCL_073), getString(R.string.PCL_077), getString(R.string.PCL_075)))
            }
        }
        // Both fields carry drawable resource ids, not numeric limits; they set the icons of steps
        // two and three.
        observe(viewModel.minLimit, this) { binding.layoutStep.ivStepTwo.setImageResource(it) }
        observe(viewModel.maxLimit, this) { binding.layoutStep.ivStepThree.setImageResource(it) }
        observe(viewModel.title, this) {
            binding.layoutStep.tvStepOne.text = getString(R.string.PCL_047) + "\n" + it
        }
        // Holds a string resource id. Any posted id also reveals the result group and the
        // information block, which happens for the approved, rejected and cancelled states.
        observe(viewModel.errorCode, this) {
            binding.layoutStep.tvStepThree.text = getString(it)
            binding.grDateResult.show()
            binding.clInformation.show()
        }
        // True is posted only for IN_REJECTED and false only for IN_CANCEL. Other states never
        // post it, so the remark row and divider keep their layout visibility.
        observe(viewModel.enabled, this) { enabled ->
            if (enabled) {
                binding.grDateResult.show()
                binding.clInformation.show()
            } else {
                binding.tvRemark.hide()
                binding.tvRemarkValue.hide()
                binding.vDivider.hide()
            }
        }

        observe(viewModel.primaryText, this) { binding.tvDateResult.text = it }
        observe(viewModel.secondaryText, this) { binding.tvInformation.text = getString(R.string.PCL_078) + " " + it }
        observe(viewModel.bulletText, this) { binding.tvRemarkValue.text = it }
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")
        (intent.getParcelableExtra<Parcelable>("EXTRA_PERMANENT_SPENDING_STATE") as? PermanentSpendingState)?.let { state ->
            viewModel.apply {
                // lowercase() is locale-invariant, so "CREDIT" and "Credit" both match.
                visible.postValue(state.productType.lowercase() == "credit")
                title.postValue(state.requestDate)
                // There is no else branch, so an unlisted state posts no icons, error text or
                // enabled flag.
                when (state.state) {
                    "IN_CONSIDERING" -> minLimit.postValue(R.drawable.ic_radio_selected_green)
                    "IN_RECEIVED" -> listOf(minLimit, maxLimit).forEach { it.postValue(R.drawable.ic_radio_empty) }
                    "IN_APPROVED" -> {
                        listOf(minLimit, maxLimit).forEach { it.postValue(R.drawable.ic_radio_approved) }
                        errorCode.postValue(R.string.PCL_050)
                    }
                    "IN_REJECTED" -> {
                        // The rejected and cancelled states show the same icons and differ only in
                        // message and remark visibility.
                        minLimit.postValue(R.drawable.ic_radio_approved)
                        maxLimit.postValue(R.drawable.ic_radio_rejected)
                        errorCode.postValue(R.string.PCL_051)
                        enabled.postValue(true)
                    }
                    "IN_CANCEL" -> {
                        minLimit.postValue(R.drawable.ic_radio_approved)
                        maxLimit.postValue(R.drawable.ic_radio_rejected)
                        errorCode.postValue(R.string.PCL_079)
                        enabled.postValue(false)
                    }
                }
                // Both dates are posted whatever the state, including unmatched ones.
                primaryText.postValue(state.resultDate)
                secondaryText.postValue(state.reApplyAvailableDate)
            }
        }
    }
}
