package helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Passes every value the LiveData emits to block while owner is at least started.
 */
fun <T> observeData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    lifecycle.observe(liveData, owner, block)
