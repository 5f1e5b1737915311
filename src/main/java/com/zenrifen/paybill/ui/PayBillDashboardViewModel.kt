/*
 * Holds the pay-bill dashboard's use cases and the LiveData that carry their results to the
 * screen. checkAgreement and signAgreement each post Response.Loading and then call their use case
 * with a handler object that writes the outcome back here. accountsResult is filled from outside,
 * by KtbPayTouchListener calling ktbDashBoardUseCase directly.
 */
package com.zenrifen.paybill.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountDisplayModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PayBillDashboardViewModel(
    val ktbDashBoardUseCase: KtbDashBoardUseCase,
    val checkAgreementUseCase: CheckAgreementUseCase,
    val signAgreementUseCase: SignAgreementUseCase
) : ViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily, on first access. It supplies defaultLanguage for the agreement
     * check.
     */
    val paymentHelper by inject<AppPreferences>()

    /**
     * KtbPayTouchListener writes this: Loading on a tap, then whatever transformResult produces
     * from the mapped accounts.
     */
    val accountsResult = MutableLiveData<Response<List<AccountDisplayModel>>>()

    val checkAgreementResult = MutableLiveData<Response<CheckAgreementResponse>>()
    val signAgreementResult = MutableLiveData<Response<SignAgreementResponse>>()

    val enrollResult = MutableLiveData<Response<Any>>()

    val singleEvent = SingleEventLiveData<Any>()

    /** Asks whether the pay-bill agreement (PAY_KTC_BILL) is still to be accepted. */
    fun checkAgreement() {
        checkAgreementResult.value = Response.Loading
        // Asks about the PAY_KTC_BILL agreement only, in the default language, and leaves the two
        // middle fields null.
        checkAgreementUseCase(CheckAgreementRequest(paymentHelper.defaultLanguage, null, null, listOf("PAY_KTC_BILL")), result = CheckAgreementResultHandler(this))
    }

    /** Accepts the agreement the terms screen showed. */
    fun signAgreement(agreementId: String?) {
        signAgreementResult.value = Response.Loading
        // Wraps the id in a one-item list, even when it is null, and pairs it with a single Y
        // value.
        signAgreementUseCase(SignAgreementRequest(listOf(agreementId), null, listOf("Y")), result = SignAgreementResultHandler(this))
    }
}
