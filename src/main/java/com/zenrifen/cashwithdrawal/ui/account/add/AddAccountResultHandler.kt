package com.zenrifen.cashwithdrawal.ui.account.add

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CWAddAccountResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

/**
 * liveResult must hold Response values; the casts in the handlers are unchecked, so another
 * element type is not caught there.
 */
class AddAccountResultHandler(
        private val liveResult: MutableLiveData<*>
) : (Result<Failure, CWAddAccountResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CWAddAccountResponse>) {
        // onFailure takes the Failure side and onSuccess the success side; both post into the same
        // liveResult.
        result.result(
                onFailure = AddAccountFailureHandler(liveResult),
                onSuccess = AddAccountSuccessHandler(liveResult)
        )
    }
}
