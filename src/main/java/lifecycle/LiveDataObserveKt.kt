package lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observer helpers the screens import from this package: each passes every value the LiveData
 * emits to block while owner is at least started.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner, Observer { block(it) })
}

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    observe(liveData, owner, block)

@JvmName("observeLiveDataOf")
fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.observeResult(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)
