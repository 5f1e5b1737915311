/*
 * A no-op callback that accepts an UploadedDoc and ignores it.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import app.form.model.UploadedDoc

object UploadDocumentAdapterUploadedDocCallback : (UploadedDoc) -> Unit {

    override fun invoke(p1: UploadedDoc) {
    }
}
