/*
 * Records whether the upload of the file with this id succeeded.
 */
package app.form.model

data class UpLoadStatus (
    val fileId: String,
    val isSuccess: Boolean,
)
