/*
 * Wraps a coupon item view tree whose root is a FrameLayout. bind looks up each required
 * descendant by resource id and stops at the first one that is absent, throwing an exception. If
 * all are found, it builds an instance holding the root and six child views. The instance only
 * stores references; it neither inflates nor changes the views. Some looked-up views are checked
 * for presence but not kept in fields, so the layout must still contain them for bind to succeed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class CouponItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clManyCoupon;

    @NonNull
    public final AppCompatImageView ivCouponLogo;

    @NonNull
    public final AppCompatTextView tvCountCoupon;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvExpireDate;

    @NonNull
    public final AppCompatTextView tvTitle;

    public CouponItemBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clManyCoupon, @NonNull AppCompatImageView ivCouponLogo,
            @NonNull AppCompatTextView tvCountCoupon, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvExpireDate, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clManyCoupon = clManyCoupon;
        this.ivCouponLogo = ivCouponLogo;
        this.tvCountCoupon = tvCountCoupon;
        this.tvDescription = tvDescription;
        this.tvExpireDate = tvExpireDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order, so when several views are missing the exception names the
     * earliest in that order; for example, if both tvTitle and vLine are absent, tvTitle is
     * reported.
     */
    @NonNull
    public static CouponItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            ConstraintLayout clManyCoupon = ViewBindings.findChildViewById(rootView, R.id.clManyCoupon);
            if (clManyCoupon == null) {
                id = R.id.clManyCoupon;
                break missingId;
            }

            // The card around the logo must exist, yet no field keeps it; deleting it from the
            // layout makes every bind call throw.
            CardView cvCouponLogo = ViewBindings.findChildViewById(rootView, R.id.cvCouponLogo);
            if (cvCouponLogo == null) {
                id = R.id.cvCouponLogo;
                break missingId;
            }

            AppCompatImageView ivCouponLogo = ViewBindings.findChildViewById(rootView, R.id.ivCouponLogo);
            if (ivCouponLogo == null) {
                id = R.id.ivCouponLogo;
                break missingId;
            }

            AppCompatTextView tvCountCoupon = ViewBindings.findChildViewById(rootView, R.id.tvCountCoupon);
            if (tvCountCoupon == null) {
                id = R.id.tvCountCoupon;
                break missingId;
            }

            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription == null) {
                id = R.id.tvDescription;
                break missingId;
            }

            AppCompatTextView tvExpireDate = ViewBindings.findChildViewById(rootView, R.id.tvExpireDate);
            if (tvExpireDate == null) {
                id = R.id.tvExpireDate;
                break missingId;
            }

            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            // Like the card above, this view is required for a successful bind but is not held by
            // the binding.
            View vLine = ViewBindings.findChildViewById(rootView, R.id.vLine);
            if (vLine == null) {
                id = R.id.vLine;
                break missingId;
            }

            // The cast assumes the root passed in is a FrameLayout; any other root type ends in a
            // ClassCastException here rather than in the missing-view exception.
            return new CouponItemBinding((FrameLayout) rootView, clManyCoupon, ivCouponLogo,
                    tvCountCoupon, tvDescription, tvExpireDate, tvTitle);
        }
        // Reached only through a break, so id always holds a failed lookup; getResourceName turns
        // it into a package:type/name string, such as one ending in id/tvExpireDate.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
