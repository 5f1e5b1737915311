/*
 * Loads accounts from the dashboard use case, converts each one to a display model and publishes
 * the list. It then requests bank artwork and writes it into those same model objects. The list is
 * published before the artwork arrives, so observers must rebind when artworkLiveData reports
 * success to show images. A failure in either call is posted to its own LiveData.
 */
package com.zenrifen.paybill.ui.account

import app.account.AccountDisplayModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.usecase.cw.BankArtworkSyncUseCase
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.cardinfo.ui.management.postFailure
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class AccountViewModel(
        private val ktbDashBoardUseCase: KtbDashBoardUseCase,
        private val bankArtworkUseCase: BankArtworkSyncUseCase
) : ViewModel(), KoinComponent {
    val accountsLiveData = MutableLiveData<Response<List<AccountDisplayModel>>>()
    val artworkLiveData = MutableLiveData<Response<Unit>>()

    fun getAccount() {
        ktbDashBoardUseCase(KtbDashBoardRequest()) { result ->
            result.result({ it.postFailure(accountsLiveData) }) { response ->
                // Every account requests the artwork stored under key "006".
                val bankCodes = ArrayList<String>()
                // A null response or account list yields null accountData. It is published as an
                // empty list, and the artwork request then receives an empty code list.
                val accountData = response?.result?.accountList?.map {
                    bankCodes.add("006")
                    it.toViewModel()
                }
                // The artwork request starts before the accounts are published. It holds the same
                // list instance, which it fills in later.
                getBankArtwork(bankCodes, accountData)
                accountsLiveData.value = Response.Success(accountData.orEmpty())
            }
        }
    }

    private fun getBankArtwork(bankCodes: ArrayList<String>, accountData: List<AccountDisplayModel>?) {
        bankArtworkUseCase(bankCodes) { result ->
            result.result({ it.postFailure(artworkLiveData) }, { artwork ->
                accountData?.forEach { it.imageInfo = artwork?.get("006") }
                // Uses postValue, so the signal can be sent from a background callback thread.
                artworkLiveData.postValue(Response.Success(Unit))
            })
        }
    }
}
