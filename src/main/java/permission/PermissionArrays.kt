package permission

import android.Manifest

/** What the OTP screen asks for when the dial link needs a rationale first. */
val PERMISSIONS_CAMERA = arrayOf(Manifest.permission.CAMERA)

/** What the payment screens ask for before they save a receipt image (below Android 12). */
val PERMISSIONS_PAY = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** What the point-redemption summary asks for before it saves its slip (below Android 12). */
val PERMISSIONS_POINT_REDEMPTION = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
