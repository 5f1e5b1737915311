/*
 * Reduces a config response to its bank code list. If the response or its list is null, it returns
 * an empty list, so transformResult always receives a non-null list.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.apilayer.repository.cw.GetCWConfigResponse

internal object BankCodeListExtractor : (GetCWConfigResponse?) -> List<BankCodeItemModel> {
    override fun invoke(response: GetCWConfigResponse?): List<BankCodeItemModel> {
        return response?.bankCodeList.orEmpty()
    }
}
