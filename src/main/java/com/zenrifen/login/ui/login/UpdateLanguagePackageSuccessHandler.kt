/*
 * Flattens a text package response into a key-to-text map, installs it in Restring under the
 * locale named by languageTag, and then posts that tag as Response.Success on stringResponse. A
 * null response or a null model installs and posts nothing.
 */
package com.zenrifen.login.ui.login

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import java.util.Locale
import dev.b3nedikt.restring.Restring

class UpdateLanguagePackageSuccessHandler(
    private val languageTag: String,
    private val viewModel: LoginViewModel
) :
    (GetAppTextsResponse?) -> FormData {
    override fun invoke(response: GetAppTextsResponse?): FormData {
        response?.let {
            it.model?.let { model ->
                val map = HashMap<String, String>()
                // All elements feed one map, so a key repeated in a later element overwrites the
                // earlier value; two elements that both define title keep the second.
                model.forEach { element ->
                    val asJsonObject = element.asJsonObject
                    asJsonObject.keySet().forEach { key ->
                        // Values that cannot be read as a string are stored as empty text
                        val value = try {
                            asJsonObject.get(key)?.asString ?: ""
                        } catch (e: UnsupportedOperationException) {
                            ""
                        } catch (e: IllegalStateException) {
                            ""
                        }
                        map[key] = value
                    }
                }
                // forLanguageTag parses a BCP 47 tag, so "en-US" gives language en and region US.
                val locale = Locale.forLanguageTag(languageTag)
                Restring.stringRepository.setStrings(locale, map)
                // This is posted after setStrings, so observers that react to the tag already find
                // the new strings installed.
                viewModel.stringResponse.value = Response.Success(languageTag)
            }

        }
        return response as FormData
    }
}
