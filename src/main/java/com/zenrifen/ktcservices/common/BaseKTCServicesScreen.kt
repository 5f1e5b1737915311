/*
 * Base activity that only fixes the di container of its subclasses to KTCServicesModule, and the
 * final modifier stops them from overriding it.
 */
package com.zenrifen.ktcservices.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.ktcservices.di.KTCServicesModule
import di.DiContainer

abstract class BaseKTCServicesScreen<VBinding : ViewBinding> :
    BaseViewBindingActivity<VBinding>() {

    final override val di: DiContainer
        get() = KTCServicesModule
}
