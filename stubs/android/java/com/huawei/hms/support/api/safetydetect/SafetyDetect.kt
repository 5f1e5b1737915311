// Stand-in for Huawei Safety Detect (com.huawei.hms:safetydetect, not served here). No Huawei service
// can be asked, so the system-integrity verdict is worked out on the device itself from what it shows:
// basicIntegrity is false on a build signed with test keys, with an "su" binary in a usual place, or
// with ro.debuggable set. The JWS it returns is not signed (its signature part is empty).
package com.huawei.hms.support.api.safetydetect

import android.content.Context
import android.os.Build
import android.util.Base64
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityRequest
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp
import org.json.JSONObject
import java.io.File

object SafetyDetect {
    @JvmStatic
    fun getClient(context: Context) = SafetyDetectClient(context.applicationContext)
}

class SafetyDetectClient internal constructor(private val context: Context) {

    fun sysIntegrity(request: SysIntegrityRequest): Task<SysIntegrityResp> {
        val nonce = request.nonce
        if (request.appId.isNullOrEmpty() || nonce == null || nonce.size < 16) {
            return Task.forException(ApiException(SafetyDetectStatusCodes.CHECK_WITHOUT_INIT, "app id and a nonce of 16 bytes or more are needed"))
        }
        val payload = JSONObject()
            .put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP))
            .put("timestampMs", System.currentTimeMillis())
            .put("apkPackageName", context.packageName)
            .put("basicIntegrity", basicIntegrity())
        val header = JSONObject().put("alg", request.alg ?: "PS256")
        return Task.forResult(SysIntegrityResp(part(header) + "." + part(payload) + "."))
    }

    private fun basicIntegrity(): Boolean {
        val testKeys = Build.TAGS?.contains("test-keys") == true
        val su = SU_DIRS.any { File(it, "su").exists() }
        val debuggable = systemProperty("ro.debuggable") == "1"
        return !testKeys && !su && !debuggable
    }

    private fun systemProperty(name: String): String? = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    }.getOrNull()

    private fun part(json: JSONObject) =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    private companion object {
        val SU_DIRS = listOf("/system/bin", "/system/xbin", "/sbin", "/su/bin", "/system/sd/xbin", "/data/local/xbin", "/data/local/bin", "/vendor/bin")
    }
}
