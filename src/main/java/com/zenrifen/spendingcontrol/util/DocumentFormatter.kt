package com.zenrifen.spendingcontrol.util

import android.content.Context
import app.form.model.DocumentBundle

/**
 * The documents attached to an income update as the success screen and its receipt list them:
 * one file name a line.
 */
object DocumentFormatter {
    fun format(context: Context, bundle: DocumentBundle): String =
        bundle.documents.orEmpty().joinToString("\n") { it.fileName }
}
