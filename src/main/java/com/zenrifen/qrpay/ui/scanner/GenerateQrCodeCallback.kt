/*
 * Turns a code-generation Result into view model state. Failures go through onFailure into
 * qrGenResult. A non-null response first stores its referenceId and then posts Response.Success.
 */
package com.zenrifen.qrpay.ui.scanner

import com.zenrifen.apilayer.repository.qr.QrGenResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class GenerateQrCodeCallback(
        private val model: QrPayScanViewModel
) : (Result<Failure, QrGenResponse>) -> Unit {

    override fun invoke(res: Result<Failure, QrGenResponse>) {
        res.result(
                {
                    it.onFailure(model.qrGenResult)
                    it
                },
                {
                    it?.let {
                        // This is set before the LiveData update, so observers that react to
                        // Success already see the new referenceId. A null referenceId is stored as
                        // an empty string.
                        model.referenceId = it.referenceId.orEmpty()
                        model.qrGenResult.value = Response.Success(it)
                    }
                    it as FormData
                }
        )
    }
}
