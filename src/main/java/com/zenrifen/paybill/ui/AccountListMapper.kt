/*
 * Builds the screen's account list from a dashboard response by calling toViewModel on each
 * account, and gives null when the response, its result or its account list is null.
 */
package com.zenrifen.paybill.ui

import app.account.AccountDisplayModel
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardResponse

object AccountListMapper :(KtbDashBoardResponse?) -> List<AccountDisplayModel>?{
    override fun invoke(response: KtbDashBoardResponse?): List<AccountDisplayModel>? {
        var listOfServiceCodes: ArrayList<String>  = arrayListOf()
        return response?.result?.accountList?.map {
            listOfServiceCodes.add("006")
            it.toViewModel()
        }
    }
}
