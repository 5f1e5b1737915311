// Stand-in for Huawei Safety Detect (com.huawei.hms:safetydetect, not served here).
package com.huawei.hms.support.api.entity.safetydetect

class SysIntegrityRequest {
    var appId: String? = null
    var nonce: ByteArray? = null
    var alg: String? = null
}
