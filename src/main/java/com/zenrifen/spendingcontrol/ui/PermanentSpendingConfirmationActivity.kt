/*
 * Shows a confirmation screen for a permanent spending-control request, built from a
 * DocumentBundle passed in the intent. setUpViews loads the card-type list from the view model's
 * cardPrefs and posts the bundle into formState. It also derives a remark code from the primary,
 * enabled credit or proud cards found there. observeViewModel fills the detail rows from
 * formState, picks the card label from remark and caches remark in selectedType. Back and confirm
 * use hand-written touch listeners that count a tap only within the touch slop, in an unobscured
 * window, and more than 800 ms after the last accepted tap. A confirm tap calls the view model
 * directly or through a bottom sheet, and a successful confirmResult opens the success activity
 * with the updated bundle.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.content.Intent
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import app.form.model.DocumentBundle
import app.navigation2.SuccessNavigator
import app.viewbinding.ActivityPermanentSpendingConfirmationBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleResponse
import lifecycle.observeLiveData
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import com.zenrifen.spendingcontrol.util.DocumentFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermanentSpendingConfirmationActivity : BaseActivity3<ActivityPermanentSpendingConfirmationBinding>() {

    override val di: DiContainer get() = SpendingControlModule

    val viewModel: PermanentSpendingConfirmationViewModel by viewModel()

    private val router: SuccessNavigator by inject()
    /**
     * Holds the last remark value, never null; on success it is copied into the bundle's
     * pdfPasscode.
     */
    var selectedType: String = DEFAULT_VALUE

    override fun getViewBinding() = ActivityPermanentSpendingConfirmationBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()

        viewModel.let {
            // A missing extra, or a Parcelable of another type, becomes null and is still posted;
            // the formState observer then ignores it.
            val data = intent.getParcelableExtra<Parcelable>("EXTRA_PERMANENT_SPENDING_MODEL") as? DocumentBundle
            it.items = it.cardPrefs.getAllCardTypeList()
            it.formState.postValue(data)

            // True only when the card-type entry with code "credit" has a group containing a
            // credit item that is both primary and enabled; a null anywhere in the chain yields
            // false through the == true check.
            val hasCredit = it.items
                ?.firstOrNull { item -> item.code == "credit" }
                ?.group
                ?.any { group ->
                    group.lists.orEmpty().any { item -> item.cardType == "credit" && item.isPrimary == true && item.isEnabled == true }
                } == true

            // Same test as hasCredit, but on the "personalloan" entry and items of card type
            // "proud".
            val hasProud = it.items
                ?.firstOrNull { item -> item.code == "personalloan" }
                ?.group
                ?.any { group ->
                    group.lists.orEmpty().any { item -> item.cardType == "proud" && item.isPrimary == true && item.isEnabled == true }
                } == true

            // Branches are tried in order, e.g. both flags true with no app statuses gives "3"
            // whatever cardDisplay says, only hasProud with cardDisplay type "proud" gives "2",
            // and no match gives the empty default.
            it.remark.value = when {
                // Both credit and proud, but no app statuses => "3"
                hasCredit && hasProud && data?.attachment?.appStatuses.isNullOrEmpty() ->
                    "3"

                // Otherwise decide by the card type
                hasCredit && data?.cardDisplay?.cardType == "credit" -> "1"
                hasProud && data?.cardDisplay?.cardType == "proud" -> "2"

                else -> DEFAULT_VALUE
            }

            binding.also { view ->
                val imageView = view.ivBack
                // Each listener gets its own FloatRef pair so ACTION_UP and ACTION_MOVE can
                // compare against the coordinates stored on ACTION_DOWN.
                val scaledTouchSlop = ViewConfiguration.get(imageView.context).scaledTouchSlop
                val startX = FloatRef()
                val startY = FloatRef().also { imageView.isClickable = true }
                imageView.setOnTouchListener(
                    BackButtonTouchListener(
                        startX,
                        startY,
                        scaledTouchSlop,
                        imageView,
                        this@PermanentSpendingConfirmationActivity
                    )
                )

                val btConfirm = view.btConfirm
                val touchSlop = ViewConfiguration.get(btConfirm.context).scaledTouchSlop
                val sXb = FloatRef()
                val sYb = FloatRef().also { btConfirm.isClickable = true }
                btConfirm.setOnTouchListener(
                    ConfirmButtonTouchListener(
                        sXb, sYb, touchSlop, btConfirm, this
                    )
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A null bundle returns early and leaves the rows unchanged; otherwise the rows read from
        // extraInfo, with null fields passed through as null.
        observeLiveData(viewModel.formState, this) {
            it ?: return@observeLiveData

            binding.let { view ->
                val model = it.extraInfo

                view.tvCompanyName.setValue(model?.note?.display)
                view.tvBusinessType.setValue(model?.businessType?.display)
                view.tvCompanyType.setValue(model?.organization?.display)
                view.tvOccupation.setValue(model?.incomeSource?.display)

                // Unlike the rows above, the documents row is formatted from the whole bundle.
                view.tvDocuments.setValue(DocumentFormatter.format(this, it))
            }
        }

        observeLiveData(viewModel.confirmResult, this) {
            handleResponse(
                it,
                onLoading = { isLoading -> setLoadingState(isLoading) },
                onSuccess = { value ->
                    val data = viewModel.formState.value
                    if (data != null) {
                        // Response fields are written onto the same bundle object held in
                        // formState, and that bundle becomes the success screen's extra; when
                        // formState is null, nothing is launched.
                        data.uriStr = value?.responseNumber
                        data.fileName = value?.transactionDate
                        data.pdfPasscode = selectedType
                        data.documentId = value?.referenceId

                        Intent(this, PermanentSpendingSuccessActivity::class.java)
                            .putExtra("EXTRA_PERMANENT_SPENDING_SUCCESS", data).apply {
                                startActivity(this)
                            }
                    }
                }
            )
        }

        observeLiveData(viewModel.remark, this) {
            // Null falls back to the empty default, so the when below always sees a string.
            selectedType = it ?: DEFAULT_VALUE

            // "3" shows both labels on two lines, "2" shows the second label, and every other
            // value, including "1" and empty, shows the first.
            binding.tvCardName.setValue(
                when (selectedType) {
                    "3" -> StringBuilder().apply {
                        append(getString(R.string.PCL_071))
                        append("\n")
                        append(getString(R.string.PCL_072))
                    }.toString()

                    "2" -> getString(R.string.PCL_072)
                    else -> getString(R.string.PCL_071)
                }
            )
        }
    }

    /**
     * Replaces normal click handling on the back image, turning an accepted tap into onBackPressed
     * on the activity.
     */
    private class BackButtonTouchListener(
        private val startX: FloatRef,
        private val startY: FloatRef,
        private val touchSlop: Int,
        private val view: View,
        private val activity: PermanentSpendingConfirmationActivity
    ) : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the press position; returning true keeps the rest of the gesture coming
                // to this listener.
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = kotlin.math.abs(event.x - startX.element)
                val diffY = kotlin.math.abs(event.y - startY.element)

                // A release counts as a tap only if it is within touchSlop on both axes, e.g. with
                // a slop of 8 a 5 px drift qualifies and a 9 px drift does not.
                if (diffX <= touchSlop && diffY <= touchSlop) {
                    // Touches delivered while another window covers this one are refused and
                    // reported as not handled.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = view.getViewTagValue()

                        // Debounce against the time last stored on the view, e.g. taps at 1000 ms
                        // and 1500 ms fire once, while 1000 ms and 1900 ms fire twice; Checkable
                        // views skip the check.
                        if ((currentTime - lastClickTime) > 800L || view is Checkable) {
                            view.setViewTagValue(currentTime)
                            activity.onBackPressed()
                        }
                        // Still reports handled when the debounce drops the tap, so nothing else
                        // acts on it.
                        true
                    } else {
                        false
                    }
                } else {
                    // A drag released outside the slop is consumed without any action.
                    true
                }
            }

            MotionEvent.ACTION_CANCEL -> true
            MotionEvent.ACTION_MOVE -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)

                // Move events count as handled only while the finger stays inside the slop.
                diffX <= touchSlop && diffY <= touchSlop
            }

            else -> false
        }
    }

    /**
     * Applies the same slop, obscured-window and 800 ms rules as the back listener, but a tap
     * submits the confirmation.
     */
    private class ConfirmButtonTouchListener(
        private val startX: FloatRef,
        private val startY: FloatRef,
        private val touchSlop: Int,
        private val view: View,
        private val activity: PermanentSpendingConfirmationActivity
    ) : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)

                if (diffX <= touchSlop && diffY <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = view.getViewTagValue()

                        if ((currentTime - lastClickTime) > 800L || view is Checkable) {
                            view.setViewTagValue(currentTime)

                            with(activity.viewModel) {
                                val attachment = formState.value?.attachment
                                val appStatuses = attachment?.appStatuses
                                val remakeValue = remark.value

                                // The sheet appears only when the bundle has no app statuses and
                                // remark is "3" or empty, e.g. remark "1", or any non-empty
                                // appStatuses, goes straight to the call.
                                val shouldShowConfirmDialog =
                                    (appStatuses == null || appStatuses.isEmpty()) &&
                                            (remakeValue == "3" || remakeValue.isNullOrEmpty())

                                if (shouldShowConfirmDialog) {
                                    activity.let { context ->
                                        val onConfirmAction = { this.onConfirmPermanentSpendingControlCall() }
                                        val onHomeAction = {
                                            activity.router.showMessage(activity, true)
                                            activity.finish()
                                        }

                                        // Shown on the activity's fragment manager under a fixed
                                        // tag.
                                        ErrorBottomSheet(
                                            showBackButton = true,
                                            icon = R.drawable.ic_add_permanent_credit,
                                            iconSize = 100,
                                            title = context.getString(R.string.PCL_042),
                                            subTitle = context.getString(R.string.PCL_043),
                                            positiveText = context.getString(R.string.PCL_044),
                                            positiveListener = onConfirmAction
                                        ).show(context.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                                    }
                                } else {
                                    onConfirmPermanentSpendingControlCall()
                                }
                            }
                        }
                        // Reports handled whether the tap was submitted, debounced or deferred to
                        // the sheet.
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            MotionEvent.ACTION_CANCEL -> true
            MotionEvent.ACTION_MOVE -> {
                val diffX = abs(event.x - startX.element)
                val diffY = abs(event.y - startY.element)

                diffX <= touchSlop && diffY <= touchSlop
            }

            else -> false
        }
    }

    companion object {
        /**
         * Empty string marks "no remark" for both selectedType and the remark value.
         */
        const val DEFAULT_VALUE = ""
    }
}
