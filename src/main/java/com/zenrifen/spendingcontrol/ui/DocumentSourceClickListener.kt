/*
 * Maps a tapped row of the document-source popup to an action. Position 0 opens a multi-select
 * image picker, position 1 opens the camera or asks for camera permission, and position 2 opens a
 * single-file PDF picker. Every tap, whatever its position, closes the popup afterwards.
 */
package com.zenrifen.spendingcontrol.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class DocumentSourceClickListener(
    private val fragment: SelectUploadDocumentFragment,
    private val popupWindow: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (position) {
            0 -> fragment.openDocumentPicker(
                allowMultiple = true,
                mimeType = arrayOf("image/*")
            )
            1 -> {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.openCamera()
                } else {
                    // Nothing opens on this path, and 12002 is the request code that the
                    // permission result callback receives with the user's answer.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        12002
                    )
                }
            }
            2 -> fragment.openDocumentPicker(
                allowMultiple = false,
                mimeType = arrayOf("application/pdf")
            )
        }
        // The popup also closes for positions that have no branch above.
        popupWindow.dismiss()
    }
}
