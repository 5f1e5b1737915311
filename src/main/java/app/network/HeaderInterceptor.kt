package app.network

import android.os.Build
import app.store.AppPreferences
import j7.f_2
import java.io.IOException
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import okhttp3.p_2
import okhttp3.t_2
import okhttp3.x_2

class HeaderInterceptor(private val prefs: AppPreferences) : p_2 {
    @Throws(IOException::class)
    override fun a(chain: f_2): x_2 {
        val original = chain.f
        val urlrequest = original.b_3.b()
        val request = t_2.a_2(original)
        val manu = Build.BRAND.toLowerCase(Locale.ROOT)
        // BRAND is lowercased first, so "HUAWEI" and "Huawei" both send os "huawei".
        val os = if (manu=="huawei")  "huawei" else "android"
        var lang = prefs.getDefaultLanguage()
        if (lang == null) {
            // With no saved language, this falls back to "EN" (from "en" uppercased).
            lang = Locale.ENGLISH.toLanguageTag().toUpperCase(Locale.ENGLISH)
        }
        request.a("lang", lang)
                .a("os", os)


        // When no location is saved, an empty value is still sent.
        request.a("location", prefs.getLastLocation() ?: "");
        request.a("deviceid", prefs.getDeviceId());
        request.a("model", Build.MODEL);
        request.a("brand", Build.BRAND);
        prefs.getSessionId()?.let {
            if(it.isNotEmpty()){
                // endpoints that are called without a session id
                val exclude = arrayOf("v1/appConfig/version", "v1/appConfig/getDocContent", "v1/appConfig/queryconfig", "v1/data/getIvRandom", "v1/data/getKey")
                // This is a substring match on the URL, so any URL containing an excluded path is
                // sent without a sessionid.
                if (!exclude.any { x -> urlrequest.contains(x) }) {
                    request.a("sessionid", prefs.getSessionId()!!);
                }
            }
        }

        if (urlrequest.contains("/upload/customer/income/upload")) {
            request.a("Content-Type", "multipart/form-data;");
        }

        val rsp = chain.c(request.b());
        // endpoints whose response hands out a new session id
        if(arrayOf("v1/custReg/register", "v1/custLogin/loginBio", "v1/custLogin/loginPin", "v1/custLogin/forgetPinSubmit").any { s -> urlrequest.contains(s)  }){
            val sessionid = rsp.f.a("sessionid") ?: ""
            if(v_2.O(sessionid)) {
                prefs.setSessionId(sessionid);
            }
        }

        return rsp;
    }




}
