/*
 * Loads the cash withdrawal config for an account code and turns the response into state that the
 * input screen reads: limits, amounts, bank codes and staged interest-rate groups.
 * loadCashWithdrawalConfig posts Loading, then, in the use case callback, either posts the failure
 * through ManagementHelpers or stores the response fields and posts Success. getLimitRange reads
 * the stored limits, so it returns zeros until a config has loaded. Installment month rows are
 * grouped by data id and attached to each matching installment data entry.
 */
package com.zenrifen.cashwithdrawal.ui.input

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.cw.AmountItemModel
import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.apilayer.repository.cw.CashInstallmentMonthItemModel
import com.zenrifen.apilayer.repository.cw.GetCWConfigRequest
import com.zenrifen.apilayer.repository.cw.GetCWConfigResponse
import com.zenrifen.apilayer.repository.cw.LimitItemModel
import com.zenrifen.apilayer.usecase.cw.CashInstallmentConfirmUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWConfigUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class CashWithdrawalInputViewModel(
        private val useCase: GetCWConfigUseCase,
        installmentInterestRateUseCase: CashInstallmentConfirmUseCase,
) : ViewModel() {

    val configResult = MutableLiveData<Response<GetCWConfigResponse>>()

    var bankCodes: List<BankCodeItemModel>? = null

    private val installmentInterestRateResult = MutableLiveData<Response<FormData>>()
    private val installmentInterestRateJobAsyncs = ArrayList<Any>()

    private var limitItems: List<LimitItemModel>? = null
    private var amountItems: List<AmountItemModel>? = null
    private val installmentItems = ArrayList<StagedInterestRateInfo>()
    /**
     * Exposes the backing list itself, not a copy, so later loads change what callers already
     * hold.
     */
    val stagedInterestRate: List<StagedInterestRateInfo> get() = installmentItems

    fun loadCashWithdrawalConfig(accountCode: String) {
        // postValue can be called from any thread, including the use case callback.
        configResult.postValue(Response.Loading)
        useCase.invoke(GetCWConfigRequest(accountCode)) { result ->
            result.result({ failure ->
                ManagementHelpers.postFailure(failure, configResult)
            }, { response ->
                if (response != null) {
                    limitItems = response.limitLists
                    amountItems = response.amounts

                    // Groups month rows by cashInstallmentDataId; rows with no id are dropped.
                    val hashMap: MutableMap<String, ArrayList<CashInstallmentMonthItemModel>> = ArrayMap()
                    response.cashInstallmentMonthData?.forEach {
                        val id = it.cashInstallmentDataId
                        if (id != null) {
                            val items = hashMap[id] ?: ArrayList()
                            // Skips rows whose rate is exactly 0.0 but keeps rows with a null
                            // rate; for id "A" with rates 0.0, 1.5 and null, the list becomes
                            // [1.5, null].
                            if (it.rate == null || it.rate != 0.0) {
                                items.add(it)
                            }
                            // Stored even when the row was skipped, so an id whose rows are all
                            // zero-rate still maps to an empty list.
                            hashMap[id] = items
                        }
                    }
                    response.cashInstallmentData?.forEach {
                        val id = it.cashInstallmentDataId
                        if (id != null) {
                            // An installment data entry with no matching month rows gets a new
                            // empty list.
                            val items = hashMap[id] ?: ArrayList()
                            // Entries are only appended, in the order of cashInstallmentData;
                            // nothing in this class clears the list between loads.
                            installmentItems.add(StagedInterestRateInfo(it, items))
                        }
                    }
                    // A missing bankCodeList leaves the earlier bankCodes value unchanged.
                    response.bankCodeList?.let {
                        bankCodes = it
                    }
                }
                // Posted even when response is null, so observers may receive Success(null).
                configResult.postValue(Response.Success(response))
                // This safe cast gives null when response is null or is not a FormData.
                response as? FormData
            })
        }
    }

    fun getLimitRange(limitType: String): Pair<Double, Double> {
        // Uses the first limit whose type matches; a missing model or a null bound gives 0.0, so
        // an unknown type returns (0.0, 0.0).
        val model = limitItems?.firstOrNull { it.type == limitType }
        return Pair(model?.min ?: 0.0, model?.max ?: 0.0)
    }
}
