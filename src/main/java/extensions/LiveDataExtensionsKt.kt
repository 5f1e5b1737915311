package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel

/**
 * Observer helpers the screens import from this package: each passes every value the LiveData
 * emits to block while owner is at least started.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner, Observer { block(it) })
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.subscribe(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

@JvmName("observeLiveDataOf")
fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) = observe(liveData, owner, block)

/**
 * The Koin view model of type clazz held by the fragment's own ViewModelStore, created on first use.
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(
    owner: Fragment,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): T = koinResolveViewModel(
    clazz, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, qualifier,
    owner.getKoinScope(), parameters
)
