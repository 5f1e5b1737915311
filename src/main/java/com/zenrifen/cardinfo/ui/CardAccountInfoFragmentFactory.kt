/*
 * Stateless singleton factory that returns a new CardInfoAccountDetailsFragment on every call.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.cardinfo.ui.accountdetails.CardInfoAccountDetailsFragment

object CardAccountInfoFragmentFactory : () -> CardInfoAccountDetailsFragment {
    override fun invoke(): CardInfoAccountDetailsFragment = CardInfoAccountDetailsFragment()
}
