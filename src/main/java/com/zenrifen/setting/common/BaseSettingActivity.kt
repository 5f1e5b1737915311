/*
 * Base settings screen that supplies SettingModule as its dependency container and shows error
 * bottom sheets on request.
 */
package com.zenrifen.setting.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.setting.di.SettingModule
import di.DiContainer

abstract class BaseSettingActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    fun showErrorBottomSheet(
        title: String,
        subTitle: String = "",
        positiveText: String = getString(R.string.COMM_02),
        onPositive: (() -> Unit)? = null,
    ) {
        // Each call creates a new sheet under the same fixed tag, and an empty subTitle or null
        // onPositive is passed through as given.
        ErrorBottomSheet(
            title = title,
            subTitle = subTitle,
            positiveText = positiveText,
            positiveListener = onPositive,
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    override val di: DiContainer
        get() = SettingModule

}
