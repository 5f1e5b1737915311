package com.zenrifen.cashwithdrawal.ui.confirm

import androidx.activity.result.a_2
import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class CashWithdrawalSuccessHandler(private val liveResult: MutableLiveData<Response<CashWithdrawalResponse>>) :
    (Any?) -> Any {

    /**
     * The input is untyped. A null or non-FormData value makes the cast below throw.
     */
    override fun invoke(it: Any?): Any {
        a_2.z(it, liveResult, it, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
        return it as FormData
    }
}
