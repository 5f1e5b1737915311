/*
 * Stamps each outgoing OkHttp request with client headers and keeps the stored session id current.
 * Language, location, device id and session id come from AppPreferences, and sessionid is skipped
 * for a few bootstrap paths. After chain.proceed, a non-empty sessionid response header from the
 * listed login or registration paths overwrites the stored one.
 */
package app.network

import android.os.Build
import app.store.AppPreferences
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val prefs: AppPreferences) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val urlrequest = original.url.toString()
        val request = original.newBuilder()
        val manu = Build.BRAND.lowercase(Locale.ROOT)
        // The brand is lowercased first, so "HUAWEI" or "Huawei" both give os "huawei", and any
        // other brand gives "android".
        val os = if (manu=="huawei")  "huawei" else "android"
        var lang = prefs.defaultLanguage
        // Without a saved language the header falls back to "EN".
        if (lang == null) {
            lang = Locale.ENGLISH.toLanguageTag().uppercase(Locale.ENGLISH)
        }
        request.addHeader("lang", lang)
                .addHeader("os", os)


        // A missing location sends an empty header rather than leaving it out.
        request.addHeader("location", prefs.lastLocation ?: "");
        request.addHeader("deviceid", prefs.deviceId.orEmpty());
        request.addHeader("model", Build.MODEL);
        request.addHeader("brand", Build.BRAND);
        prefs.sessionId?.let {
            if(it.isNotEmpty()){
                // endpoints that are called without a session id
                val exclude = arrayOf("v1/appConfig/version", "v1/appConfig/getDocContent", "v1/appConfig/queryconfig", "v1/data/getIvRandom", "v1/data/getKey")
                // Excluded paths are matched as substrings of the full URL string.
                if (!exclude.any { x -> urlrequest.contains(x) }) {
                    request.addHeader("sessionid", prefs.sessionId!!);
                }
            }
        }

        if (urlrequest.contains("/upload/customer/income/upload")) {
            request.addHeader("Content-Type", "multipart/form-data;");
        }

        val rsp = chain.proceed(request.build());
        // endpoints whose response hands out a new session id
        if(arrayOf("v1/custReg/register", "v1/custLogin/loginBio", "v1/custLogin/loginPin", "v1/custLogin/forgetPinSubmit").any { s -> urlrequest.contains(s)  }){
            val sessionid = rsp.headers["sessionid"] ?: ""
            if(sessionid.isNotEmpty()) {
                prefs.sessionId = sessionid;
            }
        }

        return rsp;
    }




}
