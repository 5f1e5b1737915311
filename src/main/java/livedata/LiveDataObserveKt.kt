package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Passes every value the LiveData emits to block while owner is at least started.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    lifecycle.observe(liveData, owner, block)

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

/** Passes each non-null value the LiveData emits to block. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T & Any) -> Unit) =
    observe(this, owner) { if (it != null) block(it) }

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)

fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) = observe(this, owner, block)
