/*
 * Runs a camera QR scanner that sends each decoded text to QrPayViewModel.getQrInfo and turns the
 * observed response into a payment screen or an error. The scanner view is armed with this
 * fragment as result handler and the camera is started in onResume, stopped in onPause, and
 * stopped again whenever an error sheet or dialog appears; each of those sheets re-arms the
 * handler and restarts the camera from its positive button. The cards list, refreshed from the
 * host activity on every resume, is shared state: a scan is rejected when it is empty, and
 * responses are matched against it to choose which cards to forward.
 */
package com.zenrifen.qrpay.ui.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.card.CardInfo2 as CardInfo
import barcode.BaseScannerView
import camera.ViewFinder
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.Failure
import com.zenrifen.qrpay.common.QrPayBase
import com.zenrifen.qrpay.ui.QrPayViewModel
import com.zenrifen.qrpay.ui.payment.QrPayActivity
import com.zenrifen.qrpay.ui.payment.QrPointsAndCreditsActivity
import com.zenrifen.qrpay.widget.QRViewFinder
import databinding.FragmentQrPayScanBinding
import dispatch.QrDecodeRunnable
import android.view.ViewConfiguration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.jvm.internal.Ref
import qrinfo.QrInfoDisplay

class QrPayScanFragment : QrPayBase(), BaseScannerView.ResultHandler {
    /**
     * Lazy without synchronization, so the first access must come from a single thread, in
     * practice the main thread.
     */
    val viewModel: QrPayViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<QrPayViewModel>()
    }
    /**
     * Null or empty makes onScanResult reject every scan before any query is made.
     */
    var cards: ArrayList<CardInfo>? = null

    private val viewFinder: QRViewFinder by lazy {
        QRViewFinder(requireContext()).apply {
            // Callback that shows the payment logo just below the scan frame; topMargin is in
            // pixels, so frameBottomPosition 812.6 gives 812 + 40 = 852.
            block = {
                binding.layoutPaymentLogo.show()
                val layoutParams = binding.layoutPaymentLogo.layoutParams as ConstraintLayout.LayoutParams

                layoutParams.topMargin = frameBottomPosition.toInt() + 40
                binding.layoutPaymentLogo.layoutParams = layoutParams
            }
        }
    }

    val scannerView: BaseScannerView by lazy {
        // Anonymous subclass so the scanner draws with the shared viewFinder above, whose block
        // positions the logo.
        object : BaseScannerView(requireContext()) {
            override fun createViewFinder(context: Context?): ViewFinder {
                return viewFinder
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The scanner is still added below whether or not permission is granted; a refusal is
        // handled in onRequestPermissionsResult under the same code 101.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                101
            )
        }

        // Binding is already set here because onCreateView runs before this callback; adding the
        // view triggers the lazy creation of scannerView and viewFinder.
        binding.flQrScan.addView(scannerView)
        // Restricts decoding to QR codes only.
        scannerView.setFormats(arrayListOf(BarcodeFormat.QR_CODE))

        //FLASHLIGHT ICON
        val ivFlashlight = binding.ivFlashlight
        // System touch slop in pixels, handed to the listener along with the mutable float holders
        // so it can keep touch coordinates across events.
        val flashlightTouchSlop = ViewConfiguration.get(ivFlashlight.context).scaledTouchSlop
        val flashlightTouchX = Ref.FloatRef()
        // The also block marks the icon clickable at the point the second holder is created.
        val flashlightTouchY = Ref.FloatRef().also { ivFlashlight.isClickable = true }
        ivFlashlight.setOnTouchListener(
            FlashToggleTouchListener(flashlightTouchX, flashlightTouchY, flashlightTouchSlop, ivFlashlight, this)
        )
        //PHOTO ICON
        val ivPhoto = binding.ivPhoto
        // Same setup as the flashlight icon, with separate holders so the two listeners do not
        // share coordinates.
        val photoTouchSlop = ViewConfiguration.get(ivPhoto.context).scaledTouchSlop
        val photoTouchX = Ref.FloatRef()
        val photoTouchY = Ref.FloatRef().also { ivPhoto.isClickable = true }
        ivPhoto.setOnTouchListener(
            GalleryPickTouchListener(photoTouchX, photoTouchY, photoTouchSlop, ivPhoto, this)
        )
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentQrPayScanBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = FragmentQrPayScanBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewReady() {
        // The fragment is the lifecycle owner, so results arrive only while it is at least
        // started.
        viewModel.qrInfoResult.observe(this) { result ->
            handleFragmentResponse(result, onError = { error ->
                with(scannerView) {
                    // On error the scanner keeps this fragment as handler but its controller and
                    // camera are stopped until the error sheet's button restarts them.
                    resultHandler = this@QrPayScanFragment
                    controller?.stop()
                    stopCamera()
                }
                val failure = error.failure
                showCommonError(
                    when (failure) {
                            is Failure.NetworkConnection -> {
                                //No internet!!
                                CrashlyticsHelper.setLog(
                                    LogType.INFO,
                                    failure.stackTraceToString()
                                )
                                // Network and unknown failures both show POP_016; only the logged
                                // level differs, INFO versus ERROR.
                                CrashlyticsHelper.recordNonFatal(Exception(failure))
                                getString(R.string.POP_016)
                            }
                            is Failure.UnKnownError -> {
                                //Unknown Error
                                CrashlyticsHelper.setLog(
                                    LogType.ERROR,
                                    failure.stackTraceToString()
                                )
                                CrashlyticsHelper.recordNonFatal(Exception(failure))
                                getString(R.string.POP_016)
                            }
                            is Failure.ServerError -> {
                                //Server Error
                                val retMsgCode = failure.formData?.retMsgCode
                                // A server-supplied message is shown as is; only when it is null
                                // or empty is the failure recorded and the generic LOAD_005 text
                                // used.
                                val retMessage = failure.formData?.retMessage
                                CrashlyticsHelper.setLog(LogType.INFO, "retMsgCode > ${retMsgCode ?: "No Code"}")
                                if (retMessage.isNullOrEmpty()) {
                                    CrashlyticsHelper.recordNonFatal(Exception(failure))
                                    getString(R.string.LOAD_005)
                                } else {
                                    retMessage
                                }
                            }
                            else -> {
                                CrashlyticsHelper.setLog(
                                    LogType.ERROR,
                                    failure.stackTraceToString()
                                )
                                CrashlyticsHelper.recordNonFatal(Exception(failure))
                                // Any other Failure subtype falls back to SPDC_055 after being
                                // logged at ERROR.
                                getString(R.string.SPDC_055)
                            }
                        } ?: ""
                )
                true
            }) { response ->
                (requireActivity() as BaseActivity).dismissLoadingView()
                with(response) {
                    // Arguments are positional, so their order must match the QrInfoDisplay
                    // constructor; swapping two fields of the same type would compile and pass
                    // wrong values.
                    val qrInfo = QrInfoDisplay(
                        additionalData,
                        canUserEditAmount,
                        canUserEditTip,
                        cardBrand,
                        categoryCode,
                        decimalLength,
                        jcbTapMPAN,
                        mVISAMPAN,
                        masterPassMPAN,
                        unionPayMPAN,
                        merchantCity,
                        merchantCountry,
                        merchantName,
                        pfID,
                        postalCode,
                        qrTag,
                        qrType,
                        ref1,
                        ref2,
                        ref3,
                        referenceId,
                        secondaryId,
                        senderPhone,
                        terminalID,
                        tip,
                        transAmount,
                        transCurrency,
                        transTip,
                        type,
                        pointAmount,
                        catCode,
                        qrId
                    )
                    // type selects the flow by exact string match: "QRPay", "QRForever", or
                    // anything else, which is treated as an error.
                    if (type == "QRPay") {
                        // Keeps cards that have isQrPayEnabled and whose cardBrand is contained in
                        // the response's cardBrand; with three cards of which two are enabled and
                        // only one has a listed brand, the list holds one card.
                        val matchingCards = arrayListOf<CardInfo>().apply {
                            cardBrand?.let { brands ->
                                cards?.let { list ->
                                    if (list.isNotEmpty()) {
                                        list.forEach { card ->
                                            if (card.isQrPayEnabled && brands.contains(card.cardBrand)) {
                                                add(card)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Empty when cardBrand is null, cards is null or empty, or nothing
                        // matched.
                        if (matchingCards.isEmpty()) {
                            //show fail
                            showCommonError(getString(R.string.QRPAY_048),
                                title = ""
                            )
                        } else {
                            // The matched list and the built QrInfoDisplay travel as extras under
                            // fixed keys that the receiving activity reads.
                            val intent = Intent(requireContext(), QrPayActivity::class.java)
                            intent.putParcelableArrayListExtra("EXTRA_CARD_DISPLAY_LIST", matchingCards)
                            intent.putExtra("EXTRA_QR_INFO_RESPONSE", qrInfo)
                            startActivity(intent)
                        }
                    } else if (type == "QRForever") {
                        // Only isQrForeverEnabled is checked here; brand plays no part in this
                        // flow.
                        val points = arrayListOf<CardInfo>().apply {
                            cards?.let { list -> list.forEach { card -> if (card.isQrForeverEnabled) add(card) } }
                        }
                        if(points.isNotEmpty()){
                            // The first enabled card in list order is sent as the one to display,
                            // and the full filtered list is sent alongside it.
                            val cardInfo = points.first()
                            //show point.. & credits..

                            val intent = Intent(requireContext(), QrPointsAndCreditsActivity::class.java)
                            intent.putExtra("EXTRA_CARD_DISPLAY", cardInfo)
                            intent.putExtra("EXTRA_CARD_DISPLAY_LIST", points)
                            intent.putExtra("EXTRA_QR_INFO_RESPONSE", qrInfo)
                            startActivity(intent)
                        }else{
                            // Stopped before the dialog so no new scan arrives while it is
                            // visible; its positive button re-arms the handler and restarts the
                            // camera, like showCommonError.
                            scannerView.stopCamera()
                            CustomDialog().apply {
                                this.arguments = Bundle().apply {
                                    this.putParcelable(
                                        "OPTION",
                                        CustomDialog.Config().apply {
                                            messageText = this@QrPayScanFragment.getString(R.string.POP_012)
                                            positiveText = this@QrPayScanFragment.getString(R.string.BLCA_024)
                                        }
                                    )
                                }
                                positiveListener = {
                                    scannerView.setResultHandler(this@QrPayScanFragment)
                                    scannerView.startCamera()
                                }
                            }.show(childFragmentManager, "")
                        }
                    } else {
                        //Error
                        showCommonError(getString(R.string.QRPAY_050))
                        // Stops the controller after the error sheet is shown; the sheet's button
                        // re-arms scanning.
                        with(scannerView){
                            resultHandler = this@QrPayScanFragment
                            controller?.stop()
                        }
                    }
                }
            }
        }
    }

    override fun onScanResult(result: Result?) {
        // With no cards there is nothing to pay with, so the scan is not queried; the error sheet
        // stops the camera and its button resumes scanning.
        if (cards.isNullOrEmpty()) {
            //show error
            showCommonError(getString(R.string.QRPAY_048),
                title = ""
            )
            return
        }
        // Non-empty text is sent for lookup and the outcome returns through qrInfoResult.
        if (result.toString().isNotEmpty()) {
            viewModel.getQrInfo(
                result.toString()
            )
        } else {
            // Empty text is ignored, and the handler is reattached after 500 ms so the scanner can
            // report again.
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { scannerView.setResultHandler(this) },
                500
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 102 with RESULT_OK means a picked item's URI string is handed to QrDecodeRunnable,
        // posted on the main looper.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            Handler(Looper.getMainLooper()).post(
                QrDecodeRunnable(
                    this,
                    data?.data.toString()
                )
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The host activity is closed when the camera request is cancelled, which yields empty
        // arrays, or denied.
        if (requestCode == 101) {
            // If request is cancelled, this will result in arrays with length 0
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                (requireActivity() as BaseActivity).finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the list reflects the host activity's current cards; the cast
        // fails if the host is any other activity type.
        cards = (activity as OnboardQrPayScanActivity).cardList
        // The handler is set before starting the camera so results have a receiver from the first
        // frame.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    //==============================================
    override fun onPause() {
        super.onPause()
        // Pairs with startCamera in onResume so the camera is released whenever the fragment
        // leaves the foreground.
        scannerView.stopCamera()
    }

    /**
     * Default title is COMM_01; callers pass an empty title for the no-card case.
     */
    fun showCommonError(
        message: String,
        title: String = getString(R.string.COMM_01),
        icon: Int = R.drawable.ic_error_default
    ) {
        // Scanning pauses while the sheet is up; the sheet cannot be dismissed without its button,
        // which is the only way this path resumes the camera.
        scannerView.stopCamera()
        val bottomSheet = ErrorBottomSheet(
            icon = icon,
            subTitle = message,
            title = title,
            positiveText = getString(R.string.BLCA_024),
            positiveListener = {
                scannerView.setResultHandler(this)
                scannerView.startCamera()
            }
        ).apply { isCancelable = false }
        bottomSheet.show(childFragmentManager, "ErrorBottomSheetFragment.kt")
    }
}
