/*
 * Requests the card application status when views are set up and passes the outcome to the base
 * activity's result handling. The view model's status state is set to loading before the use case
 * runs with a default request, and the callback then replaces it with the result.
 */
package com.zenrifen.ktcservices.ui.checkapply

import com.zenrifen.apilayer.repository.customer.CardStatusRequest
import com.zenrifen.ktcservices.common.BaseKTCServiceCardActivity
import databinding.FragmentCheckApplyCardBinding as ActivityCheckApplyCardBinding
import com.zenrifen.networks.model.Response
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckApplyCardActivity : BaseKTCServiceCardActivity<ActivityCheckApplyCardBinding>() {

    private val viewModel by viewModel<CheckApplyCardViewModel>()

    override fun getViewBinding(): ActivityCheckApplyCardBinding {
        return ActivityCheckApplyCardBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initData()
    }

    private fun initData() {
        showProgressDialog(type = "SIMPLE")
        viewModel.cardStatusResult.value = Response.Loading
        viewModel.cardStatusUseCase.invoke(CardStatusRequest()) {
            viewModel.cardStatusResult.value = it
        }
    }

    override fun observeViewModel() {
        observeState(viewModel.cardStatusResult) {
            // Unlike the card list screen, this screen also passes an error handler alongside the
            // retry handler.
            handleResult(
                it,
                retryHandler = CheckApplyCardRetryHandler(this),
                errorHandler = CheckApplyCardEmptyHandler(this)
            )
        }
    }

    companion object {
        const val initialValue = 0
    }
}
