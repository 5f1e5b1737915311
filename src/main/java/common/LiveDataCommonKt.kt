package common

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Passes each emitted value to block, skipping nulls.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, block: (T & Any) -> Unit) {
    observe(owner, Observer { it?.let(block) })
}

/** The permission the call-centre link asks for before it dials. */
val requiredPermissions = arrayOf(Manifest.permission.CALL_PHONE)
