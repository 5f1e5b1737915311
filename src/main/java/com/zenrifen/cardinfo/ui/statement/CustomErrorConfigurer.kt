/*
 * Fills a CustomDialog.Config with the fragment's error message and positive-button text, as a
 * function that can be passed wherever a (CustomDialog.Config) -> Unit configurer is expected.
 */
package com.zenrifen.cardinfo.ui.statement

import androidx.fragment.app.Fragment
import com.zenrifen.app.R
import com.zenrifen.core.widget.CustomDialog

internal class CustomErrorConfigurer(private val fragment: Fragment) : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
        with(config) {
            defaultTextMessage = fragment.getString(R.string.LOAD_005)
            positiveText = fragment.getString(R.string.STMC_019)
        }
    }

}
