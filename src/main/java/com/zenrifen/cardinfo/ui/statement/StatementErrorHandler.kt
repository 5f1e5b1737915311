/*
 * Shows a request error as the fragment's error sheet, configured by CustomErrorConfigurer, with
 * the positive button set to navigate back.
 */
package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.showFragmentErrorSheet
import com.zenrifen.networks.model.Response

object StatementErrorHandler {
    fun showCustomError(fragment: NewBaseFragment<*>, it: Response.Error) {
        fragment.showFragmentErrorSheet(it) { config ->
            CustomErrorConfigurer(fragment)(config)
            // Assigned after the configurer has run, so this back action replaces any positive
            // handler it set.
            config.onPositiveClicked = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }
}
