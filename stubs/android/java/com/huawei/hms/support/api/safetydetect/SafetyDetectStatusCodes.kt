// Stand-in for Huawei Safety Detect (com.huawei.hms:safetydetect, not served here).
package com.huawei.hms.support.api.safetydetect

object SafetyDetectStatusCodes {
    const val CHECK_WITHOUT_INIT = 19001

    @JvmStatic
    fun getStatusCodeString(statusCode: Int): String = when (statusCode) {
        CHECK_WITHOUT_INIT -> "CHECK_WITHOUT_INIT"
        else -> "STATUS_$statusCode"
    }
}
