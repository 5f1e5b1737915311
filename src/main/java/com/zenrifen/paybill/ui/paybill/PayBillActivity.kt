/*
 * Hosts a two-step bill-payment flow in one container: an amount-selection screen first, then a
 * confirmation screen stacked on top once the shared view model publishes an amount. The selected
 * card and account come from the launching intent and are passed unchanged to both fragments as
 * arguments. setUpViews must assign them before any amount is observed, because the observer reads
 * them. Activity results are relayed to the fragment found in the container.
 */
package com.zenrifen.paybill.ui.paybill

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.viewbinding.ViewBinding

import app.account.AccountDisplayModel
import app.card.CardInfo2
import app.navigation2.SuccessNavigator

import com.zenrifen.app.R
import com.zenrifen.app.databinding.ActivityPaybillBinding
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.paybill.base.BasePayBillWifiActivity
import com.zenrifen.paybill.ui.paybill.confirmation.ConfirmationFragment
import com.zenrifen.paybill.ui.paybill.selectamount.SelectAmountFragment

import livedata.observeNotNull

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayBillActivity : BasePayBillWifiActivity<ViewBinding>() {

    /**
     * Assigned only in setUpViews, and only when the intent has extras; reading it before then
     * throws.
     */
    lateinit var card: CardInfo2
    lateinit var account: AccountDisplayModel

    private val viewModel: PayBillViewModel by viewModel()
    val successNavigator: SuccessNavigator by inject()

    override fun getViewBinding(): ViewBinding {
        return ActivityPaybillBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initCustomToolbar("", "SIMPLE")
        intent.extras?.let { extras ->
            account = extras.getParcelable("extra_selected_account")!!
            card = extras.getParcelable("extra_selected_card")!!
            // Adding only when no fragment has this tag keeps a recreated activity from stacking a
            // second amount screen over the restored one.
            supportFragmentManager?.takeIf { it.findFragmentByTag(SelectAmountFragment.javaClass.name) == null }?.run {
                val transaction = beginTransaction()
                val selectedCard = card
                val selectedAccount = account
                val fragment = SelectAmountFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("extra_selected_card", selectedCard)
                    putParcelable("extra_selected_account", selectedAccount)
                }
                // The tag is the name of the fragment's companion class
                transaction.add(R.id.layoutContainer, fragment, SelectAmountFragment.javaClass.name).commit()
            }
        }
    }

    override fun observeViewModel() {
        // Each non-null amount from the view model opens a new confirmation screen that reuses the
        // card and account read at setup.
        viewModel.amount.observeNotNull(this) { amount ->
            with(supportFragmentManager.beginTransaction()) {
                val selectedCard = card
                val selectedAccount = account
                val fragment = ConfirmationFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("extra_selected_card", selectedCard)
                    putParcelable("extra_selected_account", selectedAccount)
                    putParcelable("extra_selected_amount", amount)
                }
                // The confirmation is added over the amount screen rather than replacing it, and
                // the back stack entry lets Back remove it and reveal that screen again.
                add(R.id.layoutContainer, fragment,
                    ConfirmationFragment.javaClass.name).addToBackStack(ConfirmationFragment.javaClass.name).commit()
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand so the fragment found in the container receives what the
        // activity was given.
        val fragment = supportFragmentManager?.findFragmentById(R.id.layoutContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The focus helper runs first, and the event is still passed to normal dispatch.
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

}
