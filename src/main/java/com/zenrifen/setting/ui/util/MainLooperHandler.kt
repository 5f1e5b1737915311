package com.zenrifen.setting.ui.util

import android.os.Handler
import android.os.Looper

/**
 * Handler bound to the calling thread's looper, or to the main looper if the thread has none.
 * */
open class MainLooperHandler : Handler(
    Looper.myLooper() ?: Looper.getMainLooper(),
    null
)
