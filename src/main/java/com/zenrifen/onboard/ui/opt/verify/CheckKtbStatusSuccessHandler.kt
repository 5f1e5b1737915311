/*
 * Publishes a Ktb status check response to ktbCheckResult as Response.Success and returns it as
 * FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.ktb.KtbCheckResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class CheckKtbStatusSuccessHandler(
    private val viewModel: KtbPayBillViewModel,
) : Function1<KtbCheckResponse?, Any> {

    override fun invoke(
        data: KtbCheckResponse?,
    ): Any {
        // Null data is not published, so ktbCheckResult keeps whatever it held.
        data?.let {
            viewModel.ktbCheckResult.value = Response.Success(it)
        }
        return data as FormData
    }
}
