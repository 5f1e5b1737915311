/*
 * Base activity for installment screens that fixes its dependency container to InstallmentModule.
 */
package installment

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.installment.di.InstallmentModule
import di.DiContainer

open class InstallmentActivity : BaseActivity() {
    final override val di: DiContainer
        get() = InstallmentModule
}
