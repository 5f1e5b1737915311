/*
 * Base fragment for installment screens that makes each subclass supply layoutRes.
 */
package installment

import com.zenrifen.core.base.BaseFragment

abstract class InstallmentBase : BaseFragment() {
    abstract val layoutRes: Int
}
