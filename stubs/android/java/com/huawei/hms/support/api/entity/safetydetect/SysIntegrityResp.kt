// Stand-in for Huawei Safety Detect (com.huawei.hms:safetydetect, not served here): the verdict as a
// JWS string (header.payload.signature, each part base64url).
package com.huawei.hms.support.api.entity.safetydetect

class SysIntegrityResp(val result: String)
