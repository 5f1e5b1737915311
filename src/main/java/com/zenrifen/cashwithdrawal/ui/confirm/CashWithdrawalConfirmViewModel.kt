/*
 * Runs the confirm screen's four requests: OTP send, random order id, cash withdrawal and cash
 * installment. Each request has its own LiveData, which goes from Loading to either Success or
 * Error. Every request method first sets Loading on the main thread, then calls its use case with
 * a callback that writes the outcome into that same LiveData. The order id, withdrawal and
 * installment calls use the separate handler classes, while the OTP call inlines the same logic as
 * lambdas. The view model holds no other state, so repeating a call only overwrites its LiveData,
 * and observers see the latest value.
 */
package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.repository.cw.CashInstallmentRequest
import com.zenrifen.apilayer.repository.cw.CashInstallmentResponse
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRequest
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.cw.CashInstallmentUseCase
import com.zenrifen.apilayer.usecase.cw.CashWithdrawalUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class CashWithdrawalConfirmViewModel(
    val getRandomOrderIdUseCase: GetRandomOrderIdUseCase,
    val cashWithdrawalUseCase: CashWithdrawalUseCase,
    val cashInstallmentUseCase: CashInstallmentUseCase,
    val customerOtpSendUseCase: CustomerOtpSendUseCase

) : ViewModel() {

    val getRandomOrderIdLiveData = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val cashWithdrawalLiveData = MutableLiveData<Response<CashWithdrawalResponse>>()
    val cashInstallmentLiveData = MutableLiveData<Response<CashInstallmentResponse>>()
    val customerOtpSendLiveData = MutableLiveData<Response<CustomerOtpSendResponse>>()

    fun sendOtp(otpType: String) {
        // Setting the value synchronously requires the main thread, and Loading is in place before
        // the use case can answer, so a later result replaces it.
        customerOtpSendLiveData.value = Response.Loading
        customerOtpSendUseCase(
            params = CustomerOtpSendRequest(otpType = otpType),
            result = {
                it.result(
                    { failure ->
                        customerOtpSendLiveData.value = Response.Error(failure)
                        failure
                    },
                    { response ->
                        response?.let { customerOtpSendLiveData.value = Response.Success(it) }
                        response as FormData
                    }
                )
            }
        )
    }

    /** Asks for a fresh order id; the screen sends the withdrawal or installment once it arrives. */
    fun getRandomOrderId() {
        getRandomOrderIdLiveData.value = Response.Loading
        getRandomOrderIdUseCase(GetRandomOrderIdRequest(), result = GetRandomOrderIdResultHandler(getRandomOrderIdLiveData))
    }

    fun requestCashWithDrawal(request: CashWithdrawalRequest) {
        cashWithdrawalLiveData.value = Response.Loading
        // The handler is bound to cashWithdrawalLiveData, so its success or error lands in the
        // stream that was just set to Loading.
        cashWithdrawalUseCase(request, result = CashWithdrawalResultHandler(cashWithdrawalLiveData))
    }

    fun requestCashInstallment(request: CashInstallmentRequest) {
        cashInstallmentLiveData.value = Response.Loading
        cashInstallmentUseCase(request, result = CashInstallmentResultHandler(cashInstallmentLiveData))
    }
}
