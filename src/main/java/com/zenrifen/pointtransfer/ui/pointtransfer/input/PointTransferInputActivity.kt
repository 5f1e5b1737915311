/*
 * Runs the point-amount entry step of a transfer. It builds a SliderContentBinding by hand, fills
 * a summary header from intent extras and puts an input fragment into flContainer. The header
 * shows the sender card and then either a receiver card or a receiver member, chosen by which
 * parcelable extra is present. The chosen object is kept in a field, so the input fragment and
 * later the confirm fragment both get it in their arguments. Every header access casts binding to
 * SliderContentBinding, the only type getViewBinding returns.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.transfer.CardIconItemBinding
import app.binding.transfer.CardInfoItemBinding
import app.binding.transfer.SliderContentBinding
import app.binding.transfer.TransferInfoBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.hideKeyboardOnOutsideTouch
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import app.point.PointCardListDisplay
import app.point.PointTransferInfo
import app.point.PointTransferMemberInfo

class PointTransferInputActivity : BasePointTransferActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in setUpViews when the intent carries a card receiver, and forwarded unchanged to both
     * fragments; it stays null on the member path.
     */
    private var transferInfo: PointTransferInfo? = null
    /**
     * Set only when the card extra is absent and the member extra is present; otherwise it stays
     * null and goes to the fragments as null.
     */
    private var memberInfo: PointTransferMemberInfo? = null
    /**
     * Read only on the member path. When set, it is shown under the member name and takes the
     * place of the memberInput passed to showConfirmFragment.
     */
    private var maaiMember: String? = null

    override fun getViewBinding(): ViewBinding {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout and
        // wrapped.
        val view = layoutInflater.inflate(R.layout.activity_point_transfer_input, null, false)
        // Each level reports the first required view it cannot find
        var missingId = R.id.flContainer
        // Each missing variable is set to the id about to be looked up, so a failed lookup drops
        // out of the nested ifs to that level's throw with the right id. For example, if ivNext is
        // absent, missingInfoId is R.id.ivNext and the throw after the nest names it.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContainer) != null) {
            missingId = R.id.transferInfo
            val transferInfoView = ViewBindings.findChildViewById<View>(view, R.id.transferInfo)
            if (transferInfoView != null) {
                var missingInfoId = R.id.glMiddle
                if (ViewBindings.findChildViewById<Guideline>(transferInfoView, R.id.glMiddle) != null) {
                    missingInfoId = R.id.grToCard
                    val grToCard = ViewBindings.findChildViewById<Group>(transferInfoView, R.id.grToCard)
                    if (grToCard != null) {
                        missingInfoId = R.id.grToMember
                        val grToMember = ViewBindings.findChildViewById<Group>(transferInfoView, R.id.grToMember)
                        if (grToMember != null) {
                            missingInfoId = R.id.ivNext
                            // ivNext and glMiddle are only checked for presence; the resulting
                            // binding keeps neither of them.
                            if (ViewBindings.findChildViewById<AppCompatImageView>(transferInfoView, R.id.ivNext) != null) {
                                missingInfoId = R.id.transferFrom
                                val transferFromView = ViewBindings.findChildViewById<View>(transferInfoView, R.id.transferFrom)
                                if (transferFromView != null) {
                                    // The two card rows are bound through
                                    // CardInfoItemBinding.bind, while the member row is built by
                                    // hand from the two views found below.
                                    val transferFrom = CardInfoItemBinding.bind(transferFromView)
                                    missingInfoId = R.id.transferToCard
                                    val transferToCardView =
                                        ViewBindings.findChildViewById<View>(transferInfoView, R.id.transferToCard)
                                    if (transferToCardView != null) {
                                        val transferToCard = CardInfoItemBinding.bind(transferToCardView)
                                        missingInfoId = R.id.transferToMember
                                        val transferToMemberView =
                                            ViewBindings.findChildViewById<View>(transferInfoView, R.id.transferToMember)
                                        if (transferToMemberView != null) {
                                            var missingMemberId = R.id.ivMemberLogo
                                            val ivMemberLogo = ViewBindings.findChildViewById<AppCompatImageView>(
                                                transferToMemberView,
                                                R.id.ivMemberLogo
                                            )
                                            if (ivMemberLogo != null) {
                                                missingMemberId = R.id.tvMemberName
                                                val tvMemberName = ViewBindings.findChildViewById<AppCompatTextView>(
                                                    transferToMemberView,
                                                    R.id.tvMemberName
                                                )
                                                if (tvMemberName != null) {
                                                    // If the member row's root is not a
                                                    // LinearLayoutCompat, this throws ClassCastException
                                                    // rather than the NullPointerException; the same
                                                    // holds for the ConstraintLayout casts below.
                                                    val transferToMember = CardIconItemBinding(
                                                        transferToMemberView as LinearLayoutCompat,
                                                        ivMemberLogo,
                                                        tvMemberName
                                                    )
                                                    val transferInfoBinding = TransferInfoBinding(
                                                        transferInfoView as ConstraintLayout,
                                                        grToCard,
                                                        grToMember,
                                                        transferFrom,
                                                        transferToCard,
                                                        transferToMember
                                                    )
                                                    // tvTitle is required at the top level but checked
                                                    // last, after the whole header is built; when it is
                                                    // absent, the throw names it using the root view's
                                                    // resources.
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                                        return SliderContentBinding(view as ConstraintLayout, transferInfoBinding)
                                                    }
                                                    val resourceName = view.resources.getResourceName(R.id.tvTitle)
                                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                                }
                                            }
                                            // Reached when ivMemberLogo or tvMemberName is
                                            // missing; the name is resolved through the member
                                            // row's resources.
                                            val resourceName = transferToMemberView.resources.getResourceName(missingMemberId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any view inside the transferInfo include is missing, from glMiddle
                // through transferToMember.
                val resourceName = transferInfoView.resources.getResourceName(missingInfoId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when flContainer or the transferInfo include itself is missing.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every touch before normal dispatch. Its result is not used and the event still
        // goes to super, so touches keep reaching the views.
        hideKeyboardOnOutsideTouch(ev)

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Puts the confirm step on top of the input fragment. Using add rather than replace keeps the
     * input fragment in flContainer, and the back-stack entry lets Back remove the confirm
     * fragment and show the input fragment again.
     */
    fun showConfirmFragment(
        pointInput: Int,
        pointEarn: Int,
        memberInput: String?,
    ) {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.flContainer,
                PointTransferConfirmFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        // These are the fields set in setUpViews, so at most one of the two
                        // parcelables is non-null.
                        putParcelable("EXTRA_POINT_TRANSFER_INFO", transferInfo)
                        putParcelable("EXTRA_TRANSFER_MEMBER_INFO", memberInfo)
                        putInt("EXTRA_POINT_INPUT", pointInput)
                        putInt("EXTRA_POINT_EARN", pointEarn)
                        // maaiMember wins when it is non-null: with maaiMember "A1" and
                        // memberInput "B2" the fragment gets "A1"; with maaiMember null it gets
                        // "B2", or null if both are null.
                        putString("EXTRA_POINT_MEMBER_INPUT", maaiMember ?: memberInput)
                    }
                },
                "PointTransferConfirmFragment.kt"
            )
            .addToBackStack("PointTransferConfirmFragment.kt")
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, so coming back to this screen from another activity or from the
        // background logs it again.
        ScreenViewTracker.logScreenView(
            this,
            R.string.point_transfer,
            R.string.point_transfer_enter_amount
        )
    }

    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")

        // The card branch's let ends with a run block that yields Unit, so the elvis member branch
        // runs only when the card extra is absent. If both extras are missing, neither branch runs
        // and no receiver group is shown or hidden here.
        intent.getParcelableExtra<PointTransferInfo>("EXTRA_POINT_TRANSFER_INFO")?.let {
            transferInfo = it
            bindTransferFrom(it.senderCard)
            (binding as SliderContentBinding).content.grToMember.hide()
            (binding as SliderContentBinding).content.grToCard.show()
            (binding as SliderContentBinding).content.transferToCard.run {
                cardIcon.loadImage(it.receiverCard?.cardImage)
                // A null receiver card or card number shows an empty string; otherwise the number
                // is trimmed of surrounding whitespace.
                cardNumberText.text = it.receiverCard?.cardNoDisplay?.trim() ?: ""
                cardNameText.text = it.receiverCard?.cardName
            }
        } ?: intent.getParcelableExtra<PointTransferMemberInfo>("EXTRA_TRANSFER_MEMBER_INFO")?.let {
            memberInfo = it
            // Read only here, so a MAAI member id in the intent is ignored on the card path.
            maaiMember = intent.getStringExtra("EXTRA_TRANSFER_MAAI_MEMBER")
            bindTransferFrom(it.senderCard)
            (binding as SliderContentBinding).content.grToCard.hide()
            (binding as SliderContentBinding).content.grToMember.show()
            (binding as SliderContentBinding).content.transferToMember.run {

                // With an id present the label has two lines: name "Gold Club" and maaiMember
                // "123" give "Gold Club\n123".
                cardLabel.text = if (maaiMember == null) {
                    it.receiverMember?.name
                } else {
                    it.receiverMember?.name + "\n" + maaiMember
                }
                cardIcon.loadImage(
                    url = it.receiverMember?.imageUrl,
                )

            }
        }

        // Runs after both branches, so the input fragment is created in every case, with null for
        // whichever extras were absent. replace removes whatever flContainer already holds.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.flContainer,
                PointTransferInputFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        putParcelable("EXTRA_POINT_TRANSFER_INFO", transferInfo)
                        putParcelable("EXTRA_TRANSFER_MEMBER_INFO", memberInfo)
                        putString("EXTRA_TRANSFER_MAAI_MEMBER", maaiMember)
                    }
                },
                "PointTransferInputFragment.kt"
            )
            .commit()

    }

    /**
     * Used by both branches. A null card leaves the number empty and passes null to loadImage and
     * to the name text.
     */
    private fun bindTransferFrom(card: PointCardListDisplay?) =
        with((binding as SliderContentBinding).content.transferFrom) {
            cardIcon.loadImage(card?.cardImage)
            cardNumberText.text = card?.cardNoDisplay?.trim() ?: ""
            cardNameText.text = card?.cardName
        }

}
