/*
 * Holds a block through a soft reference, letting the collector reclaim it.
 */
package com.zenrifen.setting.ui.util

import java.lang.ref.SoftReference

class SoftLambdaWrapper(block: () -> Unit = {}) {
    val blockRef = SoftReference(LambdaWrapper(block))
}
