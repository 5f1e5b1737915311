/*
 * LiveData that delivers each set value at most once per observer. setValue marks every wrapped
 * observer as pending, and a wrapper forwards a value only if it can clear its own flag. Observers
 * are wrapped in observe and tracked in a map keyed by wrapper.
 */
package com.zenrifen.core.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val pendingObservers: MutableMap<Observer<T>, AtomicBoolean> = HashMap<Observer<T>, AtomicBoolean>()
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val observerWrapper: Observer<T> = object : Observer<T> {
            override fun onChanged(it: T) {
                if (pendingObservers.getValue(this).compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            }
        }
        // Starts false, so a new observer does not receive the value already held.
        pendingObservers[observerWrapper] = AtomicBoolean(false)
        super.observe(owner, observerWrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        pendingObservers.entries.removeAll { it.key === observer }
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flags must be raised before super.setValue, which dispatches to active observers
        // right away.
        for (entry in pendingObservers.entries) {
            entry.value.set(true)
        }
        super.setValue(value)
    }
}
