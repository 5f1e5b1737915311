/*
 * Renders a view into a bitmap and saves it as a JPEG image in shared media storage, then reports
 * the resulting content Uri or an error message through callbacks. captureView measures, lays out
 * and draws the view at once on the caller's thread. It then hands the bitmap to a coroutine on
 * the main dispatcher, which moves the save onto the IO dispatcher. saveToGallery writes through
 * MediaStore with a pending flag on API 29 and later, and through insertImage before that.
 */
package com.zenrifen.core.receipt

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.zenrifen.app.R
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Receipter(private val context: Context) {

    fun captureView(
        view: View,
        onSuccess: (Uri) -> Unit,
        onError: (String) -> Unit
    ) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        println("width: $screenWidth")
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        println("height: $screenHeight")

        // A ScrollView is measured with unbounded height so that its first child reports its full
        // content height. For example, on a 1080-pixel-wide screen with 4000 pixels of content the
        // bitmap is 1080x4000, about 17 MB at four bytes per pixel. Any other view is forced to
        // exactly the screen size.
        val contentView = if (view is ScrollView) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.getChildAt(0)
        } else {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
            )
            view
        }

        val width = contentView.measuredWidth
        val height = contentView.measuredHeight

        // A zero measured width or height makes createBitmap throw here, outside the coroutine's
        // try block, so the exception reaches the caller rather than onError.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The background is filled first so that areas the view leaves transparent show the app
        // grey colour in the saved image.
        val canvas = Canvas(bitmap).apply {
            drawColor(ContextCompat.getColor(context, R.color.appGrey))
        }
        // Layout uses the measured size so that drawing covers the whole bitmap; for a ScrollView
        // this lays the view itself out to the content height.
        view.layout(0, 0, width, height)
        view.draw(canvas)

        CoroutineScope(Dispatchers.Main).launch {
            bitmap.toImageAction(onSuccess, onError)
        }
    }

    /**
     * Saves the receiver on the IO dispatcher and invokes the callbacks back on the main
     * dispatcher. A null Uri from saveToGallery calls neither callback, and any thrown error
     * becomes an onError message.
     */
    private suspend fun Bitmap.toImageAction(
        onSuccess: (Uri) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val uri = withContext(Dispatchers.IO) {
                saveToGallery(context, formatFileName(Date()), this@toImageAction)
            }
            uri?.let { onSuccess(it) }
        } catch (e: Throwable) {
            onError("Receipt saving error : ${e.message}")
        }
    }

    companion object {
        /**
         * Names images by the current time to the second in the default locale, so two saves
         * within the same second get the same display name.
         */
        private fun formatFileName(date: Date): String =
            "ACME_APP_${SimpleDateFormat("yyyy_MM_dd HH:mm:ss", Locale.getDefault()).format(date)}"

        /**
         * Returns the inserted image's content Uri, or null if the MediaStore insert fails.
         */
        private fun saveToGallery(context: Context,
                          fileName: String,
                          bitmap: Bitmap): Uri? {
            var imageUri: Uri? =  null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val folderName = "Pictures/Acme App"

                // IS_PENDING set to 1 keeps the new row hidden from other apps while the JPEG
                // bytes are still being written; RELATIVE_PATH places the file in a subfolder of
                // Pictures.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, folderName)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = context.contentResolver
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                var fos: OutputStream? = null
                if (imageUri != null) {
                    fos = resolver.openOutputStream(imageUri)
                }

                // Quality is 70 out of 100; use closes the stream even if compress throws, and
                // when no stream was opened nothing is written.
                fos?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
                }

                // Update IS_PENDING to 0
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                if (imageUri != null) {
                    // Only the pending flag is sent because the values were cleared, which
                    // publishes the finished image to other apps.
                    resolver.update(imageUri, contentValues, null, null)
                }
            } else {
                // The Uri string returned here is parsed and returned; it is null if the insert fails.
                imageUri = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap,
                    fileName,
                    ""
                )?.let { Uri.parse(it) }
            }
            return imageUri
        }
    }
}
