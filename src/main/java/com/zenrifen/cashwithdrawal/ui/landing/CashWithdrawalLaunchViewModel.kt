/*
 * Feeds the cash withdrawal landing screen through LiveData for account loading, artwork sync,
 * availability and deletion. getCashWithDrawlAccounts posts Loading and then requests the
 * accounts. It turns each account into an AccountDisplayModel with no artwork and an empty
 * bankName, and collects the bank codes. It then asks for artwork for those codes and fills
 * imageInfo into the same objects. The two nested callback classes write availability and delete
 * results into their LiveData.
 */
package com.zenrifen.cashwithdrawal.ui.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrifen.apilayer.repository.cw.CWDeleteAccountResponse
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.repository.cw.CWGetAccountResponse
import com.zenrifen.apilayer.repository.cw.GetBankArtworkRequest
import com.zenrifen.apilayer.repository.cw.GetCWAvailableResponse
import com.zenrifen.apilayer.usecase.cw.BankArtworkSyncUseCase
import com.zenrifen.apilayer.usecase.cw.CWDeleteAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWAvailableUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.core.extension.transformResult
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class CashWithdrawalLaunchViewModel(
    private val availableUseCase: GetCWAvailableUseCase,
    private val accountUseCase: CWGetAccountUseCase,
    private val bankArtworkUseCase: BankArtworkSyncUseCase,
    deleteAccountUseCase: CWDeleteAccountUseCase
) : ViewModel() {

    val availableResponse = MutableLiveData<Response<GetCWAvailableResponse>>()

    /**
     * Both the list and its entries are nullable. The list is null when the result has no
     * accounts.
     */
    val accountsResponse = MutableLiveData<Response<List<AccountDisplayModel?>?>>()
    /**
     * Signals that the artwork fill has finished: Success carries Unit, and failures go through
     * ManagementHelpers.postFailure.
     */
    val syncResponse = MutableLiveData<Response<Unit?>>()
    val deleteResponse = MutableLiveData<Response<AccountDisplayModel?>>()
    
    /**
     * postValue returns Unit, so also runs on Unit and the function returns Unit. Loading is
     * posted before the request starts.
     */
    fun getCashWithDrawlAccounts() =
        accountsResponse.postValue(Response.Loading)
            .also {
                accountUseCase(CWGetAccountRequest()) {
                    transformResult(it, accountsResponse) { result: CWGetAccountResponse? ->
                        val banks = ArrayList<String>()
                        // Bank codes are gathered as a side effect of the map. Null codes are
                        // skipped and duplicates are kept: codes A, A, null give banks [A, A].
                        val mapping = result?.result?.accounts?.map { model ->
                            model.bankCode?.let { bankCode ->
                                banks.add(bankCode)
                            }
                            AccountDisplayModel(
                                accountNo = model.accountNo,
                                accountName = model.accountName,
                                accountType = model.accountType,
                                accountNoDisplay = model.accountNoDisplay,
                                bankAccSeqNo = model.bankAccSeqNo,
                                bankCode = model.bankCode,
                                imageInfo = null,
                                bankName = ""
                            )
                        }
                        // The artwork request starts before mapping is returned to
                        // transformResult. When artwork arrives later it changes objects already
                        // handed to accountsResponse, so observers need syncResponse to know when
                        // to redraw.
                        bankArtworkUseCase(banks) { artworkResult ->
                            artworkResult.result(
                                { failure ->
                                    ManagementHelpers.postFailure(
                                        failure,
                                        syncResponse
                                    )
                                },
                                { map ->
                                    mapping?.forEach { account ->
                                        account.bankCode?.let { bankCode ->
                                            account.imageInfo = map?.get(bankCode)
                                        }
                                    }
                                    syncResponse.postValue(Response.Success(Unit))
                                    GetBankArtworkRequest("")
                                }
                            )
                        }
                        // mapping is the lambda's result, which transformResult receives for
                        // accountsResponse.
                        mapping
                    }
                }
            }

    private class IsCashWithdrawalAvailableCallback(
        private val model: CashWithdrawalLaunchViewModel
    ) : (Result<Failure, GetCWAvailableResponse>) -> Unit {

        override fun invoke(res: Result<Failure, GetCWAvailableResponse>) {
            res.result(
                {
                    // The failure is posted and also returned as the lambda's value.
                    model.availableResponse.postValue(Response.Failed(it))
                    it
                }, {
                    // A null payload posts nothing. Assigning value, unlike postValue, must happen
                    // on the main thread.
                    if (it != null) model.availableResponse.value = Response.Success(it)
                    it as FormData?
                }
            )
        }
    }

    private class DeleteAccountCallback(
        private val model: CashWithdrawalLaunchViewModel,
        private val account: AccountDisplayModel
    ) : (Result<Failure, CWDeleteAccountResponse>) -> Unit {

        override fun invoke(result: Result<Failure, CWDeleteAccountResponse>) {
            // On success, deleteResponse carries the account captured at construction, not the
            // server's response.
            model.transformResult(result, model.deleteResponse) { account }
        }
    }
}
