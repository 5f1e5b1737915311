/*
 * Holds optional reflected methods for finding callers; current starts null, and empty has no
 * methods set.
 */
package util.reflect

import java.lang.reflect.Method

internal object CallerLookup {
  var current: ReflectionMethods? = null

  val empty = ReflectionMethods(null, null, null)

  class ReflectionMethods(
    val callerClassMethod: Method?,
    val callerFrameMethod: Method?,
    val stackTraceMethod: Method?,
  )
}
