/*
 * Runs the QR payment and points calls through injected use cases and publishes each call's state
 * on its own LiveData. Every call method first posts Loading, then starts its use case with a
 * callback that posts Failure, or posts Success when the payload is not null. submitQrInfo first
 * assembles a QrSubmitRequest from the chosen card, the decoded QR data and an order serial.
 */
package com.zenrifen.qrpay.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.model.slider.CardSliderDisplay

import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.repository.qr.GetQrInfoRequest
import com.zenrifen.apilayer.repository.qr.GetQrInfoResponse
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRequest
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitResponse
import com.zenrifen.apilayer.repository.qr.QrSubmitRequest
import com.zenrifen.apilayer.repository.qr.QrSubmitResponse
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import com.zenrifen.apilayer.usecase.qr.QrForeverSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import com.zenrifen.core.util.reverseMonthYear
import com.zenrifen.networks.model.Response

import qrinfo.QrInfoDisplay

class QrPayViewModel(
    private val randomOrderIdUseCase: GetRandomOrderIdUseCase,
    private val qrInfoUseCase: GetQrInfoUseCase,
    private val qrSubmitUseCase: QrSubmitUseCase,
    private val qrForeverSubmitUseCase: QrForeverSubmitUseCase,
    private val redeemUseCase: RedeemRequestUseCase,
    checkPointUseCase: GetCardPointsInfoUseCase
) : ViewModel() {
    /**
     * Each of these LiveData fields holds only the latest state of one kind of call, so a new call
     * replaces the previous outcome.
     */
    val randomOrderIdResult = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val qrInfoResult = MutableLiveData<Response<GetQrInfoResponse>>()
    val qrSubmitResult = MutableLiveData<Response<QrSubmitResponse>>()
    val qrForeverSubmitResult = MutableLiveData<Response<QrForeverSubmitResponse>>()
    val redeemResult = MutableLiveData<Response<RedeemResponse>>()
    /**
     * No method here writes this one; CheckPointResultHandler posts to it.
     */
    val cardPointsResult = MutableLiveData<Response<CardPointsInfoResponse>>()
    fun foreverSubmitQr(request: QrForeverSubmitRequest) {
        // Loading is set before the call starts so observers can show progress; LiveData.setValue
        // must run on the main thread, so both this line and the callback need to run there.
        qrForeverSubmitResult.value = Response.Loading
        qrForeverSubmitUseCase(request) {
            it.result({
                qrForeverSubmitResult.value = Response.Failure(it)
            },{
                // A null success payload posts nothing, so the field stays at Loading.
                it?.let{
                    qrForeverSubmitResult.value = Response.Success(it)
                }
            })
        }
    }

    fun getQrInfo(qrCode: String) {
        qrInfoResult.value = Response.Loading
        // The scanned QR text is sent unchanged, wrapped in a GetQrInfoRequest.
        qrInfoUseCase(GetQrInfoRequest(qrCode)) {
            it.result({
                qrInfoResult.value = Response.Failure(it)
            },{
                it?.let{
                    qrInfoResult.value = Response.Success(it)
                }
            })
        }
    }

    fun getRandomOrderId() {
        randomOrderIdResult.value = Response.Loading
        // The request carries no arguments; a fresh one is built per call.
        randomOrderIdUseCase(GetRandomOrderIdRequest()) {
            it.result({
                randomOrderIdResult.value = Response.Failure(it)
            },{
                it?.let{
                    randomOrderIdResult.value = Response.Success(it)
                }
            })
        }
    }

    fun redeemRequest(cardNumber: String, redeemCode: String, redeemAmount: String) {
        redeemResult.value = Response.Loading
        // Arguments are passed by position, so their order must match the RedeemRequest
        // constructor.
        val request = RedeemRequest(cardNumber, redeemCode, redeemAmount)
        redeemUseCase(request) {
            it.result({
                redeemResult.value = Response.Failure(it)
            },{
                it?.let{
                    redeemResult.value = Response.Success(it)
                }
            })
        }
    }

    fun submitQrInfo(
        selectedCard: CardSliderDisplay,
        qrInfo: QrInfoDisplay,
        serial: String
    ) {
        // Merchant account that matches the card brand; unknown or missing brand gives an empty code
        val code = qrInfo.mpanFor(selectedCard.cardBrand)
        // Card fields come from selectedCard, merchant and reference fields from qrInfo, and the
        // order id from serial.
        val request = QrSubmitRequest(
            additionalData = qrInfo.additionalData,
            cardBrand = selectedCard.cardBrand,
            cardNo = selectedCard.cardNoDecrypt,
            categoryCode = qrInfo.categoryCode,
            expireDate = selectedCard.expireDate?.let { it.reverseMonthYear() },
            mPAN = code,
            merchantCity = qrInfo.merchantCity,
            merchantCountry = qrInfo.merchantCountry,
            merchantName = qrInfo.merchantName,
            pfID = qrInfo.pfID,
            postalCode = qrInfo.postalCode,
            qrTag = qrInfo.qrTag,
            qrType = qrInfo.qrType,
            randomOrderId = serial,
            ref1 = qrInfo.ref1,
            ref2 = qrInfo.ref2,
            ref3 = qrInfo.ref3,
            referenceId = qrInfo.referenceId,
            secondaryId = qrInfo.secondaryId,
            senderPhone = qrInfo.senderPhone,
            terminalID = qrInfo.terminalID,
            tip = qrInfo.tip,
            transCurrency = qrInfo.transCurrency,
            transTip = qrInfo.transTip,
            transactionAmount = qrInfo.amount?.toDouble()
        )
        // Loading is posted only after the request is built, so an exception while building it
        // leaves the earlier state in place.
        qrSubmitResult.value = Response.Loading
        qrSubmitUseCase(request) {
            it.result({
                qrSubmitResult.value = Response.Failure(it)
            },{
                it?.let{
                    qrSubmitResult.value = Response.Success(it)
                }
            })
        }
    }
}
