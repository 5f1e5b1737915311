/*
 * Turns a status-check Result into LiveData updates on the view model. A failure is passed to
 * onFailure together with qrCheckStatusResult. A non-null response is posted as Response.Success,
 * and a null response leaves the LiveData unchanged.
 */
package com.zenrifen.qrpay.ui.scanner

import com.zenrifen.apilayer.repository.qr.QrCheckStatusResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class CheckQrTransactionStatusCallback(
        private val model: QrPayScanViewModel
) : (Result<Failure, QrCheckStatusResponse>) -> Unit {
    override fun invoke(res: Result<Failure, QrCheckStatusResponse>) {
        res.result(
                {
                    it.onFailure(model.qrCheckStatusResult)
                    it
                },
                {
                    it?.let { model.qrCheckStatusResult.value = Response.Success(it) }
                    it as FormData
                }
        )
    }
}
