/*
 * Shows a success screen for a document bundle passed in the launching intent and saves a second,
 * off-screen copy of the same details as an image. setUpViews reads the bundle into
 * spendingSuccess, fills the header and item rows, and then starts saving the receipt.
 * createReceipt reads spendingSuccess, so it does nothing until setUpViews has stored a bundle. On
 * Android 12 and later the receipt is saved at once; on older versions it waits for storage
 * permission, and onRequestPermissionsResult resumes it. The back press is ignored, and the done
 * button gets its own touch listener.
 */
package com.zenrifen.spendingcontrol.ui

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.core.widget.ItemRowView
import com.zenrifen.spendingcontrol.util.DocumentFormatter
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import app.form.model.DocumentBundle
import org.koin.android.ext.android.inject
import app.navigation2.SuccessNavigator as Service
import viewbinding.LayoutPermanentSpendingSuccessBinding
import viewbinding.PermanentSpendingSuccessBinding

class PermanentSpendingSuccessActivity : BaseActivity3<PermanentSpendingSuccessBinding>() {

    /**
     * Inflates with no parent and checks each required child by ID, throwing through
     * missingViewError on the first one that is absent. The root must be a ConstraintLayout, or
     * the cast at the end fails.
     */
    override fun getViewBinding(): PermanentSpendingSuccessBinding {
        val view = layoutInflater.inflate(R.layout.activity_permanent_spending_success, null, false)
        val btnDone = ViewBindings.findChildViewById<Button>(view, R.id.btnDone)
            ?: throw missingViewError(view, R.id.btnDone)
        val layoutHeaderSlip = ViewBindings.findChildViewById<HeaderSlipView>(view, R.id.layoutHeaderSlip)
            ?: throw missingViewError(view, R.id.layoutHeaderSlip)
        // layoutReceipt and vDivider are only checked for presence; the binding constructor takes
        // neither of them.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutReceipt)
            ?: throw missingViewError(view, R.id.layoutReceipt)
        val vBusinessType = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vBusinessType)
            ?: throw missingViewError(view, R.id.vBusinessType)
        val vCardName = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vCardName)
            ?: throw missingViewError(view, R.id.vCardName)
        val vCompanyName = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vCompanyName)
            ?: throw missingViewError(view, R.id.vCompanyName)
        ViewBindings.findChildViewById<View>(view, R.id.vDivider)
            ?: throw missingViewError(view, R.id.vDivider)
        val vDocuments = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vDocuments)
            ?: throw missingViewError(view, R.id.vDocuments)
        val vOccupation = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vOccupation)
            ?: throw missingViewError(view, R.id.vOccupation)
        val vOrganizationType = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vOrganizationType)
            ?: throw missingViewError(view, R.id.vOrganizationType)
        val vTransactionDate = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vTransactionDate)
            ?: throw missingViewError(view, R.id.vTransactionDate)
        return PermanentSpendingSuccessBinding(
            view as ConstraintLayout, btnDone, layoutHeaderSlip, vBusinessType, vCardName,
            vCompanyName, vDocuments, vOccupation, vOrganizationType, vTransactionDate
        )
    }

    /**
     * Resolved through Koin on first access; LazyThreadSafetyMode.NONE means that first resolution
     * is not synchronized, so it belongs on one thread.
     */
    val serviceLazy: Service by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Set once in setUpViews and read later by createReceipt, including from the permission
     * callback. It stays null when the extra is missing or is not a DocumentBundle.
     */
    var spendingSuccess: DocumentBundle? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Overriding with an empty body consumes the back press, so it neither finishes nor navigates.
     */
    override fun onBackPressed() {}

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "NO_BACK")
        // API 33 and later use the typed getter. Older versions use the untyped getter with a safe
        // cast, so a value of another type becomes null instead of throwing.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_PERMANENT_SPENDING_SUCCESS", DocumentBundle::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("EXTRA_PERMANENT_SPENDING_SUCCESS") as? DocumentBundle
        }
        spendingSuccess = extra
        extra?.let {
            binding.layoutHeaderSlip.apply {
                setStatusText(getString(R.string.PCL_038))
                // A null documentId leaves the reference text ending in a space, for example
                // "<PCL_039 text> " rather than "<PCL_039 text> A1".
                setRefCodeText("${getString(R.string.PCL_039)} ${it.documentId ?: ""}")
            }
            binding.vCardName.apply {
                setTitle(getString(R.string.PCL_033))
                // A missing pdfPasscode becomes "", which falls to the else branch of
                // getStatusMessage and shows only the PCL_071 message.
                setAmount(getStatusMessage(it.pdfPasscode.orEmpty()))
            }
            binding.vOccupation.apply {
                setTitle(getString(R.string.PCL_014))
                setAmount(it.extraInfo?.incomeSource?.display.orEmpty())
            }
            binding.vCompanyName.apply {
                setTitle(getString(R.string.PCL_016))
                setAmount(it.extraInfo?.note?.display.orEmpty())
            }
            binding.vOrganizationType.apply {
                setTitle(getString(R.string.PCL_018))
                setAmount(it.extraInfo?.organization?.display.orEmpty())
            }
            binding.vBusinessType.apply {
                setTitle(getString(R.string.PCL_020))
                setAmount(it.extraInfo?.businessType?.display.orEmpty())
            }
            binding.vDocuments.apply {
                setTitle(getString(R.string.PCL_034))
                setAmount(DocumentFormatter.format(this@PermanentSpendingSuccessActivity, it)) //to show attached document value
            }
            binding.vTransactionDate.apply {
                setTitle(getString(R.string.PCL_040))
                // A null fileName shows as an empty row value.
                setAmount(it.fileName ?: "")
            }
        }

        // isRecreated comes from the base activity and stops a second save, for example after a
        // configuration change.
        if (isRecreated) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createReceipt()
        } else {
            // Below Android 12 the receipt is written only when WRITE_EXTERNAL_STORAGE is already
            // granted; otherwise saving waits for the permission result.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createReceipt()
            } else {
                // Request code 393 must match the check in onRequestPermissionsResult, or a grant
                // would never trigger createReceipt.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    393
                )
            }
        }
        binding.btnDone.apply {
            // The touch slop and two fresh FloatRef holders go to the listener together with the
            // button and the activity, so the listener can keep touch state across events. The
            // also block only marks the button clickable while downY is created.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            val downY = Ref.FloatRef().also { isClickable = true }
            setOnTouchListener(PermanentSpendingDoneTouchListener(Ref.FloatRef(), downY, slop, this, this@PermanentSpendingSuccessActivity))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request delivers an empty grantResults, so firstOrNull returns null and no
        // receipt is created. Any other request code is left to the superclass.
        if (requestCode == 393 &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        }
    }

    // "2" and "3" select the second message or both; anything else shows the first
    fun getStatusMessage(pdfPassword: String) : String{
        // The code matches exact strings only. "2" shows PCL_072, "3" shows PCL_071 and PCL_072 on
        // two lines, and "", null (mapped to "") or "1" show PCL_071.
        return when (pdfPassword){
            "2" -> {
                getString(R.string.PCL_072)
            }
            "3" -> {
                getString(R.string.PCL_071) +"\n"+ getString(R.string.PCL_072)
            }
            else -> {
                getString(R.string.PCL_071)
            }
        }
    }

    // Builds an off-screen receipt layout and saves it as an image after a short delay
    fun createReceipt() {
        // Copies the field to a local so the null check holds for the lambdas below. A null bundle
        // makes the whole method a no-op.
        val success = spendingSuccess
        if(success!=null){
            val onReceiptSaved: (Uri) -> Unit = {
                showToolbarSuccessDialog(getString(R.string.PCL_037))
            }
            val onReceiptError: (String) -> Unit = {}
            // This layout is inflated without a parent and is never attached, so it exists only to
            // be captured. It repeats the on-screen rows but has no done button.
            val view = layoutInflater.inflate(R.layout.layout_permanent_spending_success, null, false)
            val layoutHeaderSlip = ViewBindings.findChildViewById<HeaderSlipView>(view, R.id.layoutHeaderSlip)
                ?: throw missingViewError(view, R.id.layoutHeaderSlip)
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutReceipt)
                ?: throw missingViewError(view, R.id.layoutReceipt)
            val vBusinessType = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vBusinessType)
                ?: throw missingViewError(view, R.id.vBusinessType)
            val vCardName = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vCardName)
                ?: throw missingViewError(view, R.id.vCardName)
            val vCompanyName = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vCompanyName)
                ?: throw missingViewError(view, R.id.vCompanyName)
            ViewBindings.findChildViewById<View>(view, R.id.vDivider)
                ?: throw missingViewError(view, R.id.vDivider)
            val vDocuments = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vDocuments)
                ?: throw missingViewError(view, R.id.vDocuments)
            val vOccupation = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vOccupation)
                ?: throw missingViewError(view, R.id.vOccupation)
            val vOrganizationType = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vOrganizationType)
                ?: throw missingViewError(view, R.id.vOrganizationType)
            val vTransactionDate = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vTransactionDate)
                ?: throw missingViewError(view, R.id.vTransactionDate)
            val layout = view as ConstraintLayout
            val receipt = LayoutPermanentSpendingSuccessBinding(
                layout, layoutHeaderSlip, vBusinessType, vCardName, vCompanyName,
                vDocuments, vOccupation, vOrganizationType, vTransactionDate
            )
            // Forces software rendering for the receipt layout before it is captured.
            layout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            layoutHeaderSlip.apply {
                setStatusText(getString(R.string.PCL_038))
                // The receipt header uses BLC_012 as its reference label, whereas the on-screen
                // header uses PCL_039.
                setRefCodeText("${getString(R.string.BLC_012)} ${success.documentId ?: ""}")
            }
            vCardName.apply {
                setTitle(getString(R.string.PCL_033))
                setAmount(getStatusMessage(success.pdfPasscode.orEmpty()))
            }
            vOccupation.apply {
                setTitle(getString(R.string.PCL_014))
                setAmount(success.extraInfo?.incomeSource?.display.orEmpty())
            }
            vCompanyName.apply {
                setTitle(getString(R.string.PCL_016))
                setAmount(success.extraInfo?.note?.display.orEmpty())
            }
            vOrganizationType.apply {
                setTitle(getString(R.string.PCL_018))
                setAmount(success.extraInfo?.organization?.display.orEmpty())
            }
            vBusinessType.apply {
                setTitle(getString(R.string.PCL_020))
                setAmount(success.extraInfo?.businessType?.display.orEmpty())
            }
            vDocuments.apply {
                setTitle(getString(R.string.PCL_034))
                setAmount(DocumentFormatter.format(this@PermanentSpendingSuccessActivity, success))
            }
            vTransactionDate.apply {
                setTitle(getString(R.string.PCL_040))
                setAmount(success.fileName ?: "")
            }

            receiptHelper = ReceiptImageSaver(this)
            val handler = Handler(Looper.getMainLooper())
            // The capture runs on the main thread 500 ms later. It reads receiptHelper when it
            // runs, so a later createReceipt call that replaces the field makes this callback use
            // the newer saver. Errors are passed to an empty handler and ignored.
            handler.postDelayed({
                receiptHelper?.captureView(receipt.root,
                    onSuccess = onReceiptSaved,
                    onError = onReceiptError
                )
            }, 500)
        }
    }

    /**
     * Holds the saver from the most recent createReceipt call. It stays null until a bundle is
     * present and saving has begun.
     */
    var receiptHelper: ReceiptImageSaver? = null

    /**
     * getResourceName gives the full "package:id/name" form, so a missing btnDone reads "Missing
     * required view with ID: <package>:id/btnDone".
     */
    private fun missingViewError(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
