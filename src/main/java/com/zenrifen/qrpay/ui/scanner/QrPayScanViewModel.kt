/*
 * Holds the state of the QR pay screen and starts its three server calls: code generation, PIN
 * verification and status check. Each call reports through a LiveData of Response. Generation and
 * PIN verification post Loading first; the status check does not. Generation stores the returned
 * referenceId, which the status check then sends, so a check made before any successful generation
 * sends an empty string.
 */
package com.zenrifen.qrpay.ui.scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRequest
import com.zenrifen.apilayer.repository.qr.QrCheckStatusResponse
import com.zenrifen.apilayer.repository.qr.QrGenRequest
import com.zenrifen.apilayer.repository.qr.QrGenResponse
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRequest
import com.zenrifen.apilayer.repository.qr.QrVerifyPinResponse
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class QrPayScanViewModel(
        private val qrGenUseCase: QrGenUseCase,
        private val qrVerifyPinUseCase: QrVerifyPinUseCase,
        private val qrCheckStatusUseCase: QrCheckStatusUseCase
) : ViewModel() {

    val qrGenResult = MutableLiveData<Response<QrGenResponse>>()
    val qrVerifyPinResult = MutableLiveData<Response<QrVerifyPinResponse>>()
    val qrCheckStatusResult = MutableLiveData<Response<QrCheckStatusResponse>>()

    /**
     * Written by GenerateQrCodeCallback. qrVerifyPin takes its reference as a parameter instead of
     * reading this field.
     */
    var referenceId: String = ""

    /** Asks for a new code of the customer's card; GenerateQrCodeCallback keeps its reference. */
    fun generateQRCode(cardNo: String, expireDate: String) {
        qrGenResult.value = Response.Loading
        qrGenUseCase.invoke(QrGenRequest(cardNo, expireDate), result = GenerateQrCodeCallback(this))
    }

    /** Asks whether a shop has taken a payment with the code shown (referenceId). */
    fun checkQRTransactionStatus() {
        qrCheckStatusUseCase.invoke(QrCheckStatusRequest(referenceId), result = CheckQrTransactionStatusCallback(this))
    }

    fun qrVerifyPin(oldPin: String, referenceId: String, flowStatus: String) {
        qrVerifyPinResult.value = Response.Loading
        // The argument order differs from this method's: the request gets referenceId, then
        // oldPin, then flowStatus.
        qrVerifyPinUseCase.invoke(QrVerifyPinRequest(referenceId, oldPin, flowStatus)) { res ->
            res.result(
                    {
                        it.onFailure(qrVerifyPinResult)
                        it
                    },
                    {
                        // A null body leaves qrVerifyPinResult at Loading.
                        it?.let { qrVerifyPinResult.value = Response.Success(it) }
                        it ?: Unit
                    }
            )
        }
    }
}
