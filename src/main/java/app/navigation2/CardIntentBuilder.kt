package app.navigation2

import android.content.Context
import android.content.Intent

interface CardIntentBuilder {
    /**
     * card follows the defaulted parameters and has none, so callers that skip the optional ones
     * must pass it by name.
     */
    fun buildCardIntent(
        context: Context,
        isFlag: String,
        subKey: String,
        email: String,
        cardInfo: String = "",
        expand: String = "",
        collapse: Boolean? = false,
        card: Boolean
    ): Intent

    fun buildMessageIntent(
        context: Context,
        cardInfo: String,
        title: String,
        alert: Boolean
    ): Intent

    fun buildLoginIntent(
        context: Context,
        isSubKey: Boolean
    ): Intent

    fun canOpen(context: Context): Boolean

    /**
     * All flags default to false except card, which defaults to true.
     */
    fun buildSettingsIntent(
        context: Context,
        cardInfo: Boolean = false,
        card: Boolean = true,
        email: Boolean = false,
        isSubKey: Boolean = false,
        expand: Boolean = false
    ): Intent
}
