/*
 * Stateless singleton factory that builds a new CardInfoManagementFragment on each call.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.cardinfo.ui.management.CardInfoManagementFragment

object CardInfoManagementFragmentFactory : () -> CardInfoManagementFragment {
    override fun invoke(): CardInfoManagementFragment = CardInfoManagementFragment()
}
