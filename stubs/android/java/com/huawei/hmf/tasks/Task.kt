// Stand-in for Huawei's HMF tasks (com.huawei.hmf:tasks, served only by Huawei's own repository):
// the members this app calls. A task here is already finished; its listeners run on the main thread,
// as Huawei's do.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

abstract class Task<TResult> {
    abstract fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult>
    abstract fun addOnFailureListener(listener: OnFailureListener): Task<TResult>

    internal class Done<TResult>(private val result: TResult?, private val exception: Exception?) : Task<TResult>() {
        private val main = Handler(Looper.getMainLooper())

        @Suppress("UNCHECKED_CAST")
        override fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
            if (exception == null) main.post { listener.onSuccess(result as TResult) }
            return this
        }

        override fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
            if (exception != null) main.post { listener.onFailure(exception) }
            return this
        }
    }

    companion object {
        fun <TResult> forResult(result: TResult): Task<TResult> = Done(result, null)
        fun <TResult> forException(exception: Exception): Task<TResult> = Done(null, exception)
    }
}
