/*
 * A menu id paired with an image resource id; this class is not parcelable.
 */
package app.form.model

data class PopupUploadFileModel(
    val menuId: String,
    val imageResId: Int,
)
