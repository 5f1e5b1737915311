/*
 * Runs one of three kind-selected actions on whatever thread executes it. Kind 0 logs and rethrows
 * a FragmentStrictMode violation. The secondary constructor always uses kind 2, which opens an
 * image URI through the fragment's content resolver and decodes it to a bitmap. It first tries to
 * read a QR code with ZXing, and if that throws, it tries the Play Services barcode detector. A
 * decoded value goes to the fragment's viewModel.getQrInfo, while an undecodable image or a failed
 * fallback shows the QRPAY_049 error.
 */
package dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.SparseArray
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.promotion.PromotionPageActivity
import com.zenrifen.qrpay.ui.scanner.QrPayScanFragment
import java.io.InputStream

class QrDecodeRunnable(
    val candidate: String,
    val fragment: Any?,
    val kind: Int
) : Runnable {

    /**
     * Swaps the argument order and fixes kind to 2, which selects the image-decoding branch.
     */
    constructor(fragment: QrPayScanFragment, candidate: String) : this(candidate, fragment, 2)

    override fun run() {
        when (kind) {
            // FragmentStrictMode's death penalty: the violation is logged for the fragment named and thrown.
            0 -> {
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $candidate", fragment as Violation)
                throw fragment
            }
            1 -> {
                candidate as PromotionPageActivity
                fragment as InputStream
                // The activity's binding is never initialized at this point.
                throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
            }
            else -> {
                fragment as QrPayScanFragment
                val uri = Uri.parse(candidate)
                // Opening and decoding happen outside the try. A failure to open leaves run by
                // throwing; an image that cannot be decoded shows the error message below.
                val inputStream = fragment.requireContext().contentResolver.openInputStream(uri)
                val decoded = inputStream.use { BitmapFactory.decodeStream(it) }
                if (decoded == null) {
                    fragment.showCommonError(fragment.getString(R.string.QRPAY_049))
                    return
                }
                val bitmap = Bitmap.createBitmap(decoded)
                try {
                    // The pixel array needs one int per pixel. For example, a 640 by 480 image
                    // needs 307,200 entries, and with a stride equal to the width, getPixels fills
                    // them row by row.
                    val pixels = IntArray(bitmap.width * bitmap.height)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    val luminance = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
                    val binary = BinaryBitmap(HybridBinarizer(luminance))
                    // MultiFormatReader.decode throws when it finds no code, so a failed read goes
                    // to the catch below rather than returning a result.
                    val zxingResult = MultiFormatReader().decode(binary)
                    // An empty decoded text is ignored without showing an error.
                    if (zxingResult.text.isNotEmpty()) {
                        fragment.viewModel.getQrInfo(zxingResult.text)
                    }
                } catch (e: Exception) {
                    // Fall back to the Play Services barcode detector.
                    try {
                        val detector = BarcodeDetector.Builder(fragment.requireContext())
                            .setBarcodeFormats(Barcode.QR_CODE).build()
                        // The finally releases the detector whether detection returns or throws.
                        val barcodes = try {
                            // When the detector is not operational, an empty array is used and the
                            // code takes the no-result path below.
                            if (detector.isOperational) {
                                val frame = Frame.Builder().setBitmap(bitmap).build()
                                detector.detect(frame)
                            } else SparseArray<Barcode>(0)
                        } finally {
                            detector.release()
                        }

                        // With no detections, a new Barcode() is used, and any exception while
                        // checking its displayValue lands in the outer catch, which shows the
                        // error.
                        val first = if (barcodes.size() != 0) barcodes.valueAt(0) else Barcode()
                        if (first.displayValue.isNotEmpty()) {
                            fragment.viewModel.getQrInfo(first.displayValue)
                        }
                    } catch (ignored: Exception) {
                        val msg = fragment.getString(R.string.QRPAY_049)
                        fragment.showCommonError(msg)
                    }
                }
            }
        }
    }
}
