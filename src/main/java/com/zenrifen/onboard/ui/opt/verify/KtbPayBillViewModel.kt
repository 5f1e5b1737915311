/*
 * Backs two steps of paying a bill through KTB. The status check publishes Loading and its result
 * to ktbCheckResult. The OTP verification passes its use case a callback object built around this
 * view model.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.ktb.KtbCheckRequest
import com.zenrifen.apilayer.repository.ktb.KtbCheckResponse
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRequst
import com.zenrifen.apilayer.usecase.ktb.KtbCheckUseCase
import com.zenrifen.apilayer.usecase.paybill.PayBillByKtbUseCase
import app.model.otp.PayBillSummary
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class KtbPayBillViewModel(
    private val ktbCheckUseCase: KtbCheckUseCase,
    private val payBillByKtbUseCase: PayBillByKtbUseCase
) : TermsViewModel() {

    val payBillResult = MutableLiveData<Response<PayBillSummary>>()
    val ktbCheckResult = MutableLiveData<Response<KtbCheckResponse>>()

    fun checkKTBStatus(request: KtbCheckRequest) {
        ktbCheckResult.value = Response.Loading
        ktbCheckUseCase(request, result = CheckKtbStatusCallback(this))
    }

    /**
     * Expression body, so this hands the use case call's own result back to the caller.
     */
    fun verifyPayBillKtbOtp(request: PayBillByKtbRequst) =
        payBillByKtbUseCase(request, result = VerifyPayBillKtbOtpCallback(this))
}
