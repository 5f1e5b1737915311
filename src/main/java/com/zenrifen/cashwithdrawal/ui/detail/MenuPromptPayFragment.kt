/*
 * Inflates the PromptPay menu layout and wraps its NestedScrollView root in a binding, but only
 * after checking that both contact input views exist; initViews does nothing.
 */
package com.zenrifen.cashwithdrawal.ui.detail

import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.core.widget.input.ContactEditTextInputSelection
import databinding.FragmentMenuPromptPayBinding

internal class MenuPromptPayFragment : BaseCashWithdrawalFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_menu_prompt_pay, null, false)
        // id tracks the view being checked, so the error names the first missing one:
        // edtInputNumber if it is absent, otherwise edtInputType.
        var id = R.id.edtInputNumber
        if (ViewBindings.findChildViewById<ContactEditTextInputSelection>(view, R.id.edtInputNumber) != null) {
            id = R.id.edtInputType
            if (ViewBindings.findChildViewById<ContactEditTextInputSelection>(view, R.id.edtInputType) != null) {
                // Returns only when both input views are found; every other path falls through to
                // the throw.
                return FragmentMenuPromptPayBinding(view as NestedScrollView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {

    }
}
