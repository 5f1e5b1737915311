/*
 * Supplies a fixed Asia/Bangkok time zone as a function object, ignoring the device setting.
 */
package com.zenrifen.renvirix.extensions

import java.util.TimeZone

internal object AppTimeZoneProvider : () -> TimeZone {

    override fun invoke(): TimeZone = TimeZone.getTimeZone("Asia/Bangkok")
}
