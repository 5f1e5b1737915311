/*
 * Holds the apply-card screen's use cases and the LiveData fields its activities and listeners
 * observe. Each request method first sets Response.Loading on its LiveData and then invokes a use
 * case whose callback passes the result to a new handler bound to this view model. Because the
 * fields are public, code outside the class can follow the same pattern, and
 * RegisterCardTouchListener does so with cardInfoLiveData.
 */
package com.zenrifen.ktcservices.ui.applyCard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoResponse
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewResponse
import com.zenrifen.apilayer.repository.customer.RegisterProductListResponse
import com.zenrifen.apilayer.usecase.customer.AlertReadUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardGetInfoUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import app.store.AppPreferences

class ApplyCardViewModel(
    val registerProductListUseCase: RegisterProductListUseCase,
    val registerNewCreditCardUseCase: RegisterCreditCardNewUseCase,
    val registerCreditCardGetInfoUseCase: RegisterCreditCardGetInfoUseCase,
    val alertReadUseCase: AlertReadUseCase,
    val customerOtpSendUseCase: CustomerOtpSendUseCase,
    val prefs: AppPreferences,
) : ViewModel(), KoinComponent {

    /**
     * Typed as the networking Response wrapper, like the other request fields.
     */
    val productListLiveData = MutableLiveData<Response<RegisterProductListResponse>>()

    /** The whole-screen list's state: Loading, then the use case's Result as it comes. */
    val resultCardList = MutableLiveData<Any>()

    val newCardLiveData = MutableLiveData<Response<RegisterCreditCardNewResponse>>()

    /**
     * Set to Loading and filled from outside this class, by RegisterCardTouchListener through
     * GetRegisterCreditCardInfoResultHandler.
     */
    val cardInfoLiveData = MutableLiveData<Response<RegisterCreditCardGetInfoResponse>>()

    val flagLiveData = MutableLiveData<Boolean>()

    val otpLiveData = MutableLiveData<Response<CustomerOtpSendResponse>>()

    /** Asks for an OTP of the given type; Loading first, then the outcome, in otpLiveData. */
    fun sendOtp(otpType: String) {
        // Assigning value is a synchronous LiveData set, so sendOtp must run on the main thread,
        // and observers see Loading before any result.
        otpLiveData.value = Response.Loading
        // A new SendOtpResultHandler is built for each callback, and it receives this view model,
        // so the outcome is routed back here.
        customerOtpSendUseCase(CustomerOtpSendRequest(otpType)) { SendOtpResultHandler(this).invoke(it) }
    }

    /** Sends the application; Loading first, then the outcome, in newCardLiveData. */
    fun registerCreditCardNew(request: RegisterCreditCardNewRequest) {
        newCardLiveData.value = Response.Loading
        // The request object is passed to the use case unchanged.
        registerNewCreditCardUseCase(request) { RegisterCreditCardNewResultHandler(this).invoke(it) }
    }
}
