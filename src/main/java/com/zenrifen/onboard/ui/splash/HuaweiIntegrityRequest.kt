/*
 * Runs a Huawei SafetyDetect system-integrity check and writes the verdict to the view model's
 * integrityPassed. The extension builds a request with a fresh nonce and the app id. The task
 * passes a success to handleSuccess along with that same nonce, and sends a failure through
 * DispatchingFailureListener kind 0 to handleFailure. handleSuccess decodes the JWS payload and
 * passes only when basicIntegrity is true and the echoed nonce matches; the JSON-error and failure
 * paths set false.
 */
package com.zenrifen.onboard.ui.splash

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityRequest
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp
import com.huawei.hms.support.api.safetydetect.SafetyDetect
import com.huawei.hms.support.api.safetydetect.SafetyDetectStatusCodes
import kotlinx.coroutines.coroutineScope
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

/**
 * Checks the system integrity of the device with Huawei SafetyDetect.
 */
internal suspend fun IntegrityViewModel.huaweiIntegrityRequest(context: Context): Unit = coroutineScope {
    // Random 24-byte nonce for the request
    val nonce = ByteArray(24)
    try {
        // From API 26 the platform's strong instance is used; older devices use SHA1PRNG.
        val random: SecureRandom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            SecureRandom.getInstance("SHA1PRNG")
        }
        random.nextBytes(nonce)
    } catch (e: NoSuchAlgorithmException) {
        // The exception is only printed; the request below still goes out with the nonce array as
        // it stands.
        e.printStackTrace()
    }
    val request = SysIntegrityRequest()
    request.appId = hwAppId
    request.nonce = nonce
    request.alg = "PS256"
    // coroutineScope returns as soon as the listeners are attached; the verdict arrives later
    // through the callbacks, not as this function's result.
    SafetyDetect.getClient(context).sysIntegrity(request)
        .addOnSuccessListener { HuaweiIntegrityRequest.handleSuccess(this@huaweiIntegrityRequest, it, nonce) }
        .addOnFailureListener(DispatchingFailureListener(this@huaweiIntegrityRequest, 0))
}

internal object HuaweiIntegrityRequest {
    fun handleSuccess(viewModel: IntegrityViewModel, resp: SysIntegrityResp, nonce: ByteArray) {
        // resp: a SysIntegrityResp object returned by HMS SafetyDetect. Its payload counts only
        // when it carries the nonce this request sent (Base64, as SafetyDetect returns it), so a
        // verdict replayed from another request fails. Its signature is not checked here.
        val jwsStr: String = resp.result
        // A compact JWS is header.payload.signature, so index 1 is the payload; only JSONException
        // is caught below, so a malformed token string would throw from here.
        val jwsSplit = jwsStr.split(".").toTypedArray()
        val jwsPayloadStr = jwsSplit[1]
        val payloadDetail = String(
            Base64.decode(jwsPayloadStr.toByteArray(StandardCharsets.UTF_8), Base64.URL_SAFE),
            StandardCharsets.UTF_8
        )
        try {
            val jsonObject = JSONObject(payloadDetail)
            // getBoolean throws when basicIntegrity is missing, which lands in the catch; a
            // missing nonce gives "" from optString, and "" never equals the encoding of the 24
            // nonce bytes.
            viewModel.integrityPassed.value = jsonObject.getBoolean("basicIntegrity") &&
                jsonObject.optString("nonce") == Base64.encodeToString(nonce, Base64.NO_WRAP)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e("Integrity", "SafetyDetect:$e")
            viewModel.integrityPassed.value = false
        }
    }

    fun handleFailure(viewModel: IntegrityViewModel, e: Exception) {
        var errorMsg = e.message
        // For an ApiException, SafetyDetectStatusCodes turns the status code into text that is
        // prefixed to the message.
        if (e is ApiException) {
            errorMsg =
                SafetyDetectStatusCodes.getStatusCodeString(e.statusCode) + ": " + e.message
        }
        Log.e("Integrity", "SafetyDetect:$errorMsg")
        e.printStackTrace()
        viewModel.integrityPassed.value = false
    }
}
