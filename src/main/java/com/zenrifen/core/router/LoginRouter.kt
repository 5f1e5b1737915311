package com.zenrifen.core.router

import android.content.Context
import android.content.Intent

/** The PIN login; cardintent.CardIntentBuilderImpl implements it. */
interface LoginRouter {
    fun createLoginIntent(context: Context, isRegister: Boolean): Intent
}
