/*
 * Holds the state for the onboarding and login screens: each remote call has its own LiveData
 * result, and citizen ID and passport inputs feed derived "validate enabled" flags. Every public
 * call method first posts Response.Loading, then calls its use case and posts a success or failure
 * value from the callback. The generic request helper handles the simple calls, while
 * checkMobileNumber, forgotPin and getTRUEToken handle their callbacks inline. checkMobileNumber
 * is the only method that chains into another call: it always follows up with customerFunction,
 * with a supplier chosen from the outcome.
 */
package com.zenrifen.onboard.ui.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.custlogin.ForgotPinRequest
import com.zenrifen.apilayer.repository.custlogin.ForgotPinResponse
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterResponse
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRequest
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRequest
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRequest
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRequest
import com.zenrifen.networks.usecase.UseCase
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterResponse
import com.zenrifen.apilayer.repository.custreg.CitizenAndPassportRegisterResponse
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRequest
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberResponse
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenResponse
import com.zenrifen.apilayer.repository.ocr.CustomerFunctionRequest
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRequest
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenResponse
import com.zenrifen.apilayer.usecase.custlogin.ForgotPinUseCase
import com.zenrifen.apilayer.usecase.custreg.CheckCitizenIdRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.CheckPassportRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.CitizenIdRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.PassportRegisterUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckMobileNumberUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckNumberTokenUseCase
import com.zenrifen.apilayer.usecase.ocr.CustomerFunctionUseCase
import com.zenrifen.apilayer.usecase.ocr.GetTRUETokenUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

/**
 * All network work goes through the injected use cases; the view model keeps no state beyond the
 * LiveData fields below.
 */
class OnboardViewModel constructor(
    private val checkCitizenIdRegisterUseCase: CheckCitizenIdRegisterUseCase,
    private val citizenIdRegisterUseCase: CitizenIdRegisterUseCase,
    private val checkPassportRegisterUseCase: CheckPassportRegisterUseCase,
    private val passportRegisterUseCase: PassportRegisterUseCase,
    private val forgotPinUseCase: ForgotPinUseCase,
    private val checkMobileNumberUseCase: CheckMobileNumberUseCase,
    private val checkNumberTokenUseCase: CheckNumberTokenUseCase,
    private val getTRUETokenUseCase: GetTRUETokenUseCase,
    private val customerFunctionUseCase: CustomerFunctionUseCase
) : TermsViewModel() {

    /**
     * Each result holds only the latest state of its call, so a repeated call overwrites the
     * previous outcome with Loading.
     */
    val checkCitizenRegisterResult = MutableLiveData<Response<CheckCitizenRegisterResponse>>()
    val citizenIdRegisterResult = MutableLiveData<Response<CitizenAndPassportRegisterResponse>>()
    val forgotPinResult = MutableLiveData<Response<ForgotPinResponse>>()
    val checkPassportRegisterResult = MutableLiveData<Response<CheckPassportRegisterResponse>>()
    val passportRegisterResult = MutableLiveData<Response<CitizenAndPassportRegisterResponse>>()

    val checkMobileNumberResult = MutableLiveData<Response<CheckMobileNumberResponse>>()
    val checkNumberTokenResult = MutableLiveData<Response<CheckNumberTokenResponse>>()
    val getTRUETokenResult = MutableLiveData<Response<GetTRUETokenResponse>>()

    /**
     * Input values; changing either one recomputes its matching enabled flag in init.
     */
    val citizenId = MutableLiveData<String>()
    val passportNumber = MutableLiveData<String>()

    /**
     * These stay unset until their source input first gets a value, because a mediator computes
     * only when a source emits.
     */
    val citizenIdValidateEnabled = MediatorLiveData<Boolean>()
    val passportValidateEnabled = MediatorLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    init {
        // True only when the trimmed text is exactly 13 characters; the non-empty test is already
        // covered by the length test. For example, " 1234567890123 " trims to 13 characters and
        // gives true, while 12 digits give false.
        citizenIdValidateEnabled.addSource(citizenId) {
            citizenIdValidateEnabled.value =
                citizenId.value?.trim()?.isNotEmpty() == true &&
                        citizenId.value?.trim()?.length == 13
        }
        passportValidateEnabled.addSource(passportNumber) {
            // null while there is no value; an empty value is invalid
            passportValidateEnabled.value =
                passportNumber.value?.let { value ->
                    value.takeIf { it.isNotEmpty() }?.let {
                        // For example, "AB123456" gives true, "AB-123" gives false because of the
                        // hyphen, and a 26-character value gives false. The lower bound of 1 is
                        // already ensured by takeIf.
                        it.length in 1..25 && it.matches("^[A-Za-z0-9]+$".toRegex())
                    } ?: false
                }
        }
    }

    /**
     * The ID is sent as idNumber and the mobile number as token. After the check, customerFunction
     * runs with the given supplier on a positive check, "MM" on a negative check, and "DTAC" on a
     * server error whose code is "OTP".
     */
    fun checkMobileNumber(citizenId: String, supplier: String, mobileNumber: String?) {
        checkMobileNumberResult.value = Response.Loading
        checkMobileNumberUseCase(
            CheckMobileNumberRequest(
                idNumber = citizenId,
                token = mobileNumber,
                supplier = supplier
            )
        ) {
            it.result({ err ->
                checkMobileNumberResult.value = Response.Failure(err)
                // Only a Failure.ServerError carries formData; any other failure gives null here,
                // so no follow-up call is made.
                val loginError = (err as? Failure.ServerError)?.formData?.retMsgCode
                if (loginError == "OTP") {
                    customerFunction(citizenId, "DTAC")
                }
                it
            }, { _checkMobileNumberResponse ->
                _checkMobileNumberResponse?.let {
                    checkMobileNumberResult.value = Response.Success(it)
                    // A null response or a null checkResult counts as a failed check and sends
                    // "MM".
                    if (it.response?.checkResult == true) {
                        // Success
                        customerFunction(citizenId, supplier)
                    } else {
                        // Fail
                        customerFunction(citizenId, "MM")
                    }
                }
                _checkMobileNumberResponse as FormData
            })
        }
    }

    /**
     * These wrappers only pair a use case with its result LiveData and pass both to request.
     */
    fun checkCitizenIdRegister(request: CheckCitizenRegisterRequest) =
        request(checkCitizenIdRegisterUseCase, request, checkCitizenRegisterResult)

    fun citizenIdRegister(request: CitizenRegisterRequest) =
        request(citizenIdRegisterUseCase, request, citizenIdRegisterResult)

    fun checkPassportRegister(request: CheckPassportRegisterRequest) =
        request(checkPassportRegisterUseCase, request, checkPassportRegisterResult)

    fun passportRegister(request: PassportRegisterRequest) =
        request(passportRegisterUseCase, request, passportRegisterResult)

    /**
     * With no argument, a default-constructed request is sent.
     */
    fun checkNumberToken(request: CheckNumberTokenRequest = CheckNumberTokenRequest()) =
        request(checkNumberTokenUseCase, request, checkNumberTokenResult)

    /**
     * Posts Loading, then Success with a non-null response or Error with the failure.
     */
    private fun <P, R : Any> request(useCase: UseCase<P, R?>, params: P, result: MutableLiveData<Response<R>>) {
        // Loading is posted before the use case runs, so observers see it before any outcome.
        result.value = Response.Loading
        useCase(params) {
            it.result({ err ->
                result.value = Response.Error(err)
                err
            }, { response ->
                response?.let { result.value = Response.Success(it) }
                response
            })
        }
    }

    /**
     * The outcome is not stored in any LiveData; both callback branches just hand the value back
     * to the use case.
     */
    fun customerFunction(citizenId: String, supplier: String) {
        customerFunctionUseCase.invoke(
            CustomerFunctionRequest(
                citizenId = citizenId,
                supplier = supplier
            )
        ) {
            it.result({ err ->
                err
            }, { response ->
                response as FormData
            })
        }
    }

    /**
     * Posts Loading, then Failure on error or Success on a non-null response; a null response
     * leaves Loading in place.
     */
    fun forgotPin(citizenId: String) {
        forgotPinResult.value = Response.Loading
        forgotPinUseCase(
            ForgotPinRequest(
                citizenId = citizenId,
            )
        ) { it ->
            it.result({
                forgotPinResult.value = Response.Failure(it)
                it
            }, {
                it?.let {
                    forgotPinResult.value = Response.Success(it)
                }
                it as FormData
            })
        }
    }

    /**
     * The username is sent as kindex and the password as info.
     */
    fun getTRUEToken(username: String = "", password: String = "") {
        getTRUETokenResult.value = Response.Loading
        getTRUETokenUseCase.invoke(
            GetTRUETokenRequest(
                kindex = username,
                info = password
            )
        ) {
            it.result({
                // This path posts Response.Failure, whereas the request helper posts
                // Response.Error, so observers of this result must handle Failure.
                getTRUETokenResult.value = Response.Failure(it)
                it
            }, {
                it?.let {
                    getTRUETokenResult.value = Response.Success(it)
                }
                it!!
            })
        }
    }

}
