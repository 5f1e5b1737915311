/*
 * Contract for starting a security check, reading its outcome and stopping it.
 */
package com.zenrifen.core.security

import com.zenrifen.core.base.BaseActivity

interface SecurityDetector {
    fun detectSecurity(language: String, activity: BaseActivity)
    fun isDetected(): Boolean
    fun stop()
}
