package app.form.model

import android.graphics.Bitmap
import android.net.Uri
import com.zenrifen.app.R

/**
 * A document picked for the income update: fileName is the unique upload name (the file's name
 * with the time appended), name the file's own name shown in the list. A PDF has no bitmap and
 * shows imageResId instead. isSelected is null until the upload was tried, then true when the
 * server took the file and false when it did not; the list shows it as approved. pdfPasscode is
 * the password of a protected PDF, sent with its upload.
 */
data class UploadedDoc(
    val fileName: String,
    val bitmap: Bitmap?,
    val name: String,
    val fileSize: Long?,
    val extension: String,
    val uri: Uri?,
    var isSelected: Boolean? = null,
    var pdfPasscode: String? = null,
    val documentType: String = extension,
) {
    val id: String get() = fileName
    val docId: String get() = fileName
    val approved: Boolean? get() = isSelected
    val imageResId: Int
        get() = if (extension.equals("pdf", true)) R.drawable.ic_file_pdf else R.drawable.ic_file_document
}
