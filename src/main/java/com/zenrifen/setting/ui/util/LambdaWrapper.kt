/*
 * Boxes a no-argument lambda as an object, defaulting to a no-op.
 */
package com.zenrifen.setting.ui.util

class LambdaWrapper(val block: () -> Unit = {})
