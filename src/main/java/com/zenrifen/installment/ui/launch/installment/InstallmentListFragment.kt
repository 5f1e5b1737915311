/*
 * Shows the installment records of the card selected in the host activity as a list. Each start
 * asks InstallmentListViewModel for the list, and onViewCreated observes its result events. A
 * missing or empty transaction list shows the empty message; otherwise the records are mapped to
 * display rows, and the list takes the title text's place. Server errors open a dialog through
 * handleErrors.
 */
package com.zenrifen.installment.ui.launch.installment

import android.os.Bundle
import android.view.View
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.InstallmentRecord
import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.installment.ui.launch.BaseInstallmentFragment
import com.zenrifen.installment.ui.newlist.InstallmentListAdapter
import com.zenrifen.installment.ui.newlist.toRecordDisplay
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import livedata.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentListFragment : BaseInstallmentFragment<InstallmentRecord>() {

    override val layoutRes: Int
        get() = R.string.IMPM_003

    private val viewModel by viewModel<InstallmentListViewModel>()

    // The rows as NewInstallmentListActivity draws them; this tab opens no plan from a row.
    private val listAdapter = InstallmentListAdapter({}, showInstallmentDetail = true)

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to this tab reloads the list; no request is made
        // when the host is not a BaseCardInfoActivity or has no selected card.
        if (hasData) {
            hasData = false
        }
        (activity as? BaseCardInfoActivity)?.selectedCard?.let { viewModel.getInstallmentList(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = listAdapter
        viewModel.resultLiveData.observeEvent(this) {
            handleFragmentResponse(
                it,
                onError = ::handleErrors
            ) { body ->
                val items = body?.result?.transactions?.toMutableList()
                // A null body, result or transaction list is treated the same as an empty one.
                if (items.isNullOrEmpty()) {
                    showEmptyMessage()
                } else {
                    // Each record is converted with toRecordDisplay, and the new list replaces
                    // whatever rows were shown before.
                    listAdapter.submitList(items.map { it.toRecordDisplay() })
                    binding.recyclerView.show()
                    binding.titleText.hide()
                }
            }
        }
    }

    // Shows a dialog for server errors; returns true when the error was handled here.
    private fun handleErrors(error: Response.Error): Boolean {
        // Any other failure returns false and shows nothing.
        if (error.failure is Failure.ServerError) {
            val config = CustomDialog.Config().apply {
                messageText = getString(R.string.SPDC_055)
                positiveText = getString(R.string.BLCA_024)
            }
            CustomDialog().apply {
                arguments = Bundle().apply {
                    // The config reaches the dialog as a parcelable argument under the key
                    // "OPTION".
                    putParcelable("OPTION", config)
                }
            }.show(childFragmentManager, "")
            return true
        }
        return false
    }

}
