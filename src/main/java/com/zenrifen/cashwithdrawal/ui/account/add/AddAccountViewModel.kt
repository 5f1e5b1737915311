/*
 * Holds the add-account screen's result streams and starts the remote calls behind two of them.
 * loadBankCodes fetches configuration for a card number and reduces it to a bank code list through
 * BankCodeListExtractor. checkAccountStatus posts Loading, then lets
 * CheckAccountStatusResultHandler post Failure or Success into the same LiveData. hasBankCodes is
 * the check that both loadBankCodes and the touch listeners use to decide whether codes are
 * already present.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.apilayer.repository.cw.CWAddAccountResponse
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusResponse
import com.zenrifen.apilayer.repository.cw.GetCWConfigRequest
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWConfigUseCase
import com.zenrifen.core.extension.transformResult
import com.zenrifen.networks.model.Response

class AddAccountViewModel(
        val getCWConfigUseCase: GetCWConfigUseCase,
        val checkAccountStatusUseCase: CheckAccountStatusUseCase,
        val accountUseCase: CWAddAccountUseCase
) : ViewModel() {

    /**
     * Only a Success holding a non-empty list here counts as loaded. Loading, Failure or an empty
     * list let loadBankCodes run again.
     */
    val bankCodeData = MutableLiveData<Response<List<BankCodeItemModel>>>()
    val checkAccountStatusResult = MutableLiveData<Response<CheckAccountStatusResponse>>()
    val addAccountResult = MutableLiveData<Response<CWAddAccountResponse>>()

    fun loadBankCodes(cardNumber: String) {
        // Only a loaded, non-empty list stops the call. While an earlier request is still Loading,
        // a second call starts another request.
        if (hasBankCodes()) return
        bankCodeData.postValue(Response.Loading)
        getCWConfigUseCase.invoke(GetCWConfigRequest(cardNumber)) {
            transformResult(it, bankCodeData, BankCodeListExtractor)
        }
    }

    fun checkAccountStatus(accountId: String, accountType: String, bankCode: String, cardNumber: String) {
        // Loading is posted before the use case runs, so observers see it before the handler posts
        // the final Response.
        checkAccountStatusResult.postValue(Response.Loading)
        checkAccountStatusUseCase.invoke(
            CheckAccountStatusRequest(accountId, accountType, bankCode, cardNumber),
            result = CheckAccountStatusResultHandler(checkAccountStatusResult)
        )
    }

    fun hasBankCodes(): Boolean {
        val current = bankCodeData.value
        // Success(emptyList()) and a Success with a null value both give false, as do Loading and
        // Failure.
        return current is Response.Success && !current.value.isNullOrEmpty()
    }
}
