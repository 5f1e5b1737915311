/*
 * Supplies the Asia/Bangkok time zone as a function taking no arguments.
 */
package com.zenrifen.ecoupon.extensions

import java.util.TimeZone
import kotlin.jvm.functions.Function0

internal object AppTimeZoneLambda : Function0<TimeZone> {
    override fun invoke(): TimeZone = TimeZone.getTimeZone("Asia/Bangkok")
}
