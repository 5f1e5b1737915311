package util

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel

/**
 * Passes every value the LiveData emits to block while owner is at least started.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner, Observer { block(it) })
}

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

/**
 * The Koin view model of type clazz held by the activity's ViewModelStore, created on first use.
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(
    owner: ComponentActivity,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): T = koinResolveViewModel(
    clazz, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, qualifier,
    owner.getKoinScope(), parameters
)
