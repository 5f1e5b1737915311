/*
 * Fetches the product card list when views are set up and routes the outcome through the base
 * activity's result handling. A simple progress dialog is shown and the use case is called with a
 * default request. Its callback writes the result into the view model's card-list state. The
 * observer hands that same state to handleResult with a retry handler bound to this screen.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.ktcservices.adapter.CardListAdapter as ApplyCardListAdapter
import com.zenrifen.ktcservices.common.BaseKTCServiceCardActivity
import databinding.FragmentApplyCardListBinding as ActivityApplyCardListBinding
import com.zenrifen.networks.model.Response
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplyCardListActivity : BaseKTCServiceCardActivity<ActivityApplyCardListBinding>() {

    private val viewModel by viewModel<ApplyCardViewModel>()

    private lateinit var adapter : ApplyCardListAdapter

    override fun getViewBinding(): ActivityApplyCardListBinding {
        return ActivityApplyCardListBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        getProductList()
    }

    private fun getProductList() {
        showProgressDialog(type = "SIMPLE")
        val request = RegisterProductListRequest()
        // Set before invoking so that the loading state comes before the use case result.
        viewModel.resultCardList.value = Response.Loading
        viewModel.registerProductListUseCase.invoke(request) {
            viewModel.resultCardList.value = it
        }
    }

    override fun observeViewModel() {
        observeState(viewModel.resultCardList) {
            handleResult(it,
                retryHandler = ApplyCardRetryHandler(this)
            )
        }
    }

    companion object {
        const val initialValue = 0
    }
}
