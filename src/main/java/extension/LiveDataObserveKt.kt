package extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Passes every response the LiveData emits to block while owner is at least started.
 */
fun <T> LiveData<T>.observeResponse(owner: LifecycleOwner, block: (T) -> Unit) =
    lifecycle.observe(this, owner, block)
