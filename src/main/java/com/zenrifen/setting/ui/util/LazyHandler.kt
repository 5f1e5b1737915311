/*
 * Debounces blocks on the handler's looper: postLazy cancels pending messages with the same id and
 * reposts, so only the last block of a burst runs.
 */
package com.zenrifen.setting.ui.util

import android.os.Message
import java.lang.ref.SoftReference

class LazyHandler(what: Int) : MainLooperHandler() {
    private val wrapperRef = SoftReference(LambdaWrapper({}))

    fun postLazy(
        what: Int = 9420,
        delayMillis: Long = 250,
        block: () -> Unit = {}
    ) {
        removeMessages(what)
        // The block is held softly, so it is skipped if the reference is cleared before delivery.
        val softLambdaWrapper = SoftLambdaWrapper(block)
        val message = obtainMessage(what, softLambdaWrapper)
        sendMessageDelayed(message, delayMillis)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Only the last posted message for this id runs its block
        if (hasMessages(msg.what)) {
            return
        }
        wrapperRef.get()?.block?.invoke()
        (msg.obj as? SoftLambdaWrapper)?.blockRef?.get()?.block?.invoke()
    }
}
