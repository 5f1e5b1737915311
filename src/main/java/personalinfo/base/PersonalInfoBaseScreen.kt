package personalinfo.base

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.personalinfo.di.PersonalInfoModule
import di.DiContainer

/**
 * Subclasses cannot override di; every screen here shares PersonalInfoModule.
 */
abstract class PersonalInfoBaseScreen<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>()
{
    //region Injectable

    final override val di: DiContainer
        get() = PersonalInfoModule

    //endregion

}
