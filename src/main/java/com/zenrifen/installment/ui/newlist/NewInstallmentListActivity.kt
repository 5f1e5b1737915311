/*
 * Lists the installment records of a card passed in the launching intent. setUpViews attaches the
 * adapter, reads the card and asks the view model for its list; observeViewModel maps the returned
 * transactions to display items and submits them. A row click opens the detail screen with the
 * card number and the record. Without the card extra, no request is made and clicks do nothing.
 */
package com.zenrifen.installment.ui.newlist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import installment.InstallmentBindingActivity
import app.card.CardInfo2
import com.zenrifen.app.databinding.ActivityNewInstallmentListBinding
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.installment.ui.detail.NewInstallmentDetailActivity
import com.zenrifen.installment.ui.launch.installment.InstallmentListViewModel
import app.model.installment.InstallmentRecordDisplay
import lifecycle.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewInstallmentListActivity : InstallmentBindingActivity<ViewBinding>() {

    private var selectedCard: CardInfo2? = null
    private val viewModel: InstallmentListViewModel by viewModel()

    /**
     * Built with the term line enabled; onInstallmentClick only acts once setUpViews has stored
     * selectedCard.
     */
    private val adapter = InstallmentListAdapter(this::onInstallmentClick, true)

    override fun getViewBinding(): ViewBinding {
        return ActivityNewInstallmentListBinding.inflate(layoutInflater, null, false)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observe(viewModel.resultLiveData, this) { resp ->
            handleResponse(resp) { response ->
                val items = response?.result?.transactions?.map { it.toRecordDisplay() }
                // A null or empty result leaves the list already shown in place instead of
                // clearing it.
                if (!items.isNullOrEmpty()) {
                    adapter.submitList(items)
                }
            }
        }
    }

    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")

        (binding as ActivityNewInstallmentListBinding).rvInstallmentList.layoutManager = LinearLayoutManager(this)
        (binding as ActivityNewInstallmentListBinding).rvInstallmentList.adapter = adapter

        selectedCard = intent.getParcelableExtra(
            "EXTRA_CARD_LIST_SELECTED"
        )
        selectedCard?.let { viewModel.getInstallmentList(it) }
    }

    private fun onInstallmentClick(record: InstallmentRecordDisplay) {
        // A card without a cardNo makes the click a no-op.
        selectedCard?.cardNo?.let { cardNo ->
            val bundle = Bundle().apply {
                putString("EXTRA_CARD_NO", cardNo)
                putParcelable("EXTRA_INSTALLMENT_RECORD", record)
            }
            startActivity(
                Intent(this, NewInstallmentDetailActivity::class.java).putExtras(bundle)
            )
        }
    }
}
