/*
 * Empty common base that pay-bill fragments extend in place of NewBaseFragment.
 */
package com.zenrifen.paybill.base

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.NewBaseFragment

abstract class PayBillBaseFragment<VBinding : ViewBinding>: NewBaseFragment<VBinding>() {

}
