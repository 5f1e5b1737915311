/*
 * Shows the user's saved accounts in a list, and when one is tapped, sends that account to the
 * host activity's input screen along with three label/value detail rows. createBinding checks that
 * the RecyclerView exists before it wraps the NestedScrollView root in the binding. onPrepareViews
 * then attaches the lazily built adapter, which other code fills through accountsAdapter. The bank
 * name and account type label are looked up in lists held by the host activity.
 */
package com.zenrifen.cashwithdrawal.ui.detail

import com.zenrifen.core.util.FormatUtils

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.adapter.SaveAccountListAdapter
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import databinding.FragmentMenuAccountLinkedBinding
import app.model.slider.ItemRowDetailModel

internal class MenuAccountLinkedFragment : BaseCashWithdrawalFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // The view is inflated without a parent, and its root is cast to NestedScrollView below,
        // so any other root type in the layout throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_menu_account_linked, null, false)
        val rvAccountSave = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAccountSave)
        // Throws with the resource name of the missing id instead of building a binding that holds
        // a null list.
        if (rvAccountSave == null) {
            val resourceName = view.resources.getResourceName(R.id.rvAccountSave)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return FragmentMenuAccountLinkedBinding(view as NestedScrollView, rvAccountSave)
    }

    override fun initViews() {

    }

    override fun onPrepareViews() {
        // The binding must be non-null and a FragmentMenuAccountLinkedBinding at this point, or
        // the !! or the cast throws.
        with(binding!! as FragmentMenuAccountLinkedBinding) {
            rvAccountSave.adapter = saveAccountsAdapter.value
        }
    }

    /**
     * lazy builds one adapter on first access, so onPrepareViews and accountsAdapter share the
     * same instance whichever of them runs first.
     */
    private val saveAccountsAdapter = lazy { SaveAccountListAdapter(::onClickAccount) }

    /** The saved-account list's adapter; the landing screen hands it the accounts it loads. */
    val accountsAdapter get() = saveAccountsAdapter.value

    private fun onClickAccount(account: AccountDisplayModel) {
        val linkCode = ACCOUNT_LINK_CODE
        // Gives an empty string if the activity is not a NewCashWithdrawalActivity or if no bank
        // code entry matches the account's bankCode.
        val bankName = (activity as? NewCashWithdrawalActivity)?.bankCodes
            ?.firstOrNull { it.bankCode == account.bankCode }?.value.orEmpty()
        // Takes the label of the first account type whose value equals the account's accountType,
        // and an empty string otherwise.
        val accountTypeLabel = (activity as? NewCashWithdrawalActivity)?.createAccountTypes()
            ?.find { it.value == account.accountType }?.label.orEmpty()
        // The detail rows are only built when the host activity can open the input screen
        (activity as? NewCashWithdrawalActivity)?.openInputActivity(
            arrayListOf(
                ItemRowDetailModel(getString(R.string.CDW_007), bankName),
                ItemRowDetailModel(getString(R.string.CDW_009), accountTypeLabel),
                ItemRowDetailModel(getString(R.string.CDW_011), FormatUtils.maskNumber(account.accountNo))
            ),
            account,
            "IS_FROM_ACCOUNT_LINK"
        )
    }

    companion object {
        const val ACCOUNT_LINK_CODE = 0
    }
}
