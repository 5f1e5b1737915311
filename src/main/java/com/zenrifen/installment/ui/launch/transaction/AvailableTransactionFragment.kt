/*
 * Lists the purchases on the card selected in the hosting BaseCardInfoActivity that can be turned
 * into installments, and opens the installment input screen for one of them. Each onStart asks
 * AvailableTransactionViewModel for that card's transactions, and the result either fills the
 * adapter or shows the empty message. Tapping an item asks InstallmentInfoInputViewModel for that
 * item's plan. A plan result then starts NewInstallmentInfoInputActivity with the transaction code
 * and the plan as extras. Both view models come from Koin and are observed with
 * viewLifecycleOwner.
 */
package com.zenrifen.installment.ui.launch.transaction

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.TransactionItem
import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.installment.ui.input.NewInstallmentInfoInputActivity
import com.zenrifen.installment.ui.input.InstallmentInfoInputViewModel
import com.zenrifen.installment.ui.launch.BaseInstallmentFragment
import com.zenrifen.installment.ui.newlist.InstallmentListAdapter
import com.zenrifen.installment.ui.newlist.toRecordDisplay
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvailableTransactionFragment
    : BaseInstallmentFragment<TransactionItem>() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val transactionViewModel: AvailableTransactionViewModel by viewModel()
    private val installmentInfoViewModel: InstallmentInfoInputViewModel by viewModel()

    override val layoutRes: Int = R.string.IMPM_002

    // A tapped purchase asks for its plans, as on AvailableTransactionActivity; the plans open the input screen.
    private val listAdapter = InstallmentListAdapter({ item ->
        (activity as? BaseCardInfoActivity)?.selectedCard?.let { installmentInfoViewModel.getInstallmentPlan(it, item.code.orEmpty()) }
    }, showInstallmentDetail = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = listAdapter
        // handleFragmentResponse unwraps each Response, passes errors to handleErrors, and hands
        // the success data to the block.
        transactionViewModel.responseLiveData.observe(viewLifecycleOwner) {
            handleFragmentResponse(it, onError = ::handleErrors) { data ->
                if (data?.items.isNullOrEmpty()) {
                    // A null response, null items and an empty list all end here.
                    showEmptyMessage()
                } else {
                    // The !! operators are covered by the isNullOrEmpty check above; each
                    // TransactionItem is mapped to a display record before it is submitted.
                    listAdapter.submitList(data!!.items!!.map { it.toRecordDisplay() })
                    // The list becomes visible and the title text is hidden, the reverse of the
                    // empty case.
                    binding.recyclerView.show()
                    binding.titleText.hide()
                }
            }
        }
        // This fires after a tap has called getInstallmentPlan; a null plan starts nothing.
        installmentInfoViewModel.installmentPlanResult.observe(viewLifecycleOwner) {
            handleFragmentResponse(it) { data ->
                data?.let { payment ->

                    val resultIntent =
                        Intent(requireContext(), NewInstallmentInfoInputActivity::class.java)
                    resultIntent.putExtra("extra_transaction_code", payment.code.orEmpty())
                    // The card slide extra is put explicitly as null, cast to Parcelable so that a
                    // single putExtra overload is chosen.
                    resultIntent.putExtra("EXTRA_CURRENT_CARD_SLIDE", null as Parcelable?)
                    resultIntent.putExtra("EXTRA_INSTALLMENT_PLAN", payment)

                    startActivity(resultIntent)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Transactions are fetched again on every start, so coming back from the input screen
        // reloads the list. Without a BaseCardInfoActivity host or a selected card, nothing is
        // requested.
        if (hasData)
            hasData = false;
        (activity as? BaseCardInfoActivity)?.selectedCard?.let { transactionViewModel.getAvailableTransaction(it.cardNo.orEmpty()) }
    }

    // The return value is true when the error was dealt with here. Every ServerError is consumed,
    // either as the empty message for one specific retMsgCode or as a dialog; any other Failure
    // returns false and is left to handleFragmentResponse.
    private fun handleErrors(error: Response.Error): Boolean {
        val isHandled = when (val errorType: Failure = error.failure) {
            is Failure.ServerError -> {
                when (errorType.formData?.retMsgCode) {
                    "CC00099999" -> showEmptyMessage()
                    else -> {
                        val dialogFragment = CustomDialog()
                        val bundle = Bundle()
                        // The dialog takes its text from this Config, passed as a Parcelable
                        // argument under "OPTION".
                        val config = CustomDialog.Config().apply {
                            messageText = getString(R.string.SPDC_055)
                            positiveText = getString(R.string.BLCA_024)
                        }
                        bundle.putParcelable("OPTION", config)
                        dialogFragment.arguments = bundle
                        dialogFragment.show(childFragmentManager, "")
                    }
                }
                true
            }
            else -> {
                false
            }
        }
        return isHandled
    }


}
