/*
 * Inflates or wraps the coupon-info screen. Its ConstraintLayout root holds a slide-to-confirm
 * button, an expired-coupon button, two FrameLayout containers, the coupon image, a web view for
 * the conditions and six text views. bind searches the twelve views this binding keeps. It then
 * checks three more (cvCouponLogo, llCouponInfo, vLine) for presence and discards them, so a
 * layout lacking any of the fifteen cannot be bound. Both inflate overloads end in bind, while the
 * public constructor lets callers skip the search entirely.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AppWebView;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * Views of activity_coupon_info.
 */
public final class ActivityCouponInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToConfirmButton btnConfirm;

    @NonNull
    public final AppCompatButton btnExpiredCoupon;

    @NonNull
    public final FrameLayout clCondition;

    @NonNull
    public final FrameLayout clUsedDes;

    @NonNull
    public final AppCompatImageView ivCoupon;

    /**
     * Typed as AppWebView despite the tv prefix, so code using it gets web view methods, not
     * TextView ones.
     */
    @NonNull
    public final AppWebView tvCondition;

    @NonNull
    public final AppCompatTextView tvConditionTitle;

    @NonNull
    public final AppCompatTextView tvCouponExpiredDate;

    @NonNull
    public final AppCompatTextView tvDesCoupon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleCoupon;

    @NonNull
    public final AppCompatTextView tvUsedDes;

    /**
     * Public constructor that stores references without any lookup or check. Only bind verifies
     * the views, including the three extra ones this constructor never receives.
     */
    public ActivityCouponInfoBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnConfirm, @NonNull AppCompatButton btnExpiredCoupon, @NonNull FrameLayout clCondition, @NonNull FrameLayout clUsedDes, @NonNull AppCompatImageView ivCoupon, @NonNull AppWebView tvCondition, @NonNull AppCompatTextView tvConditionTitle, @NonNull AppCompatTextView tvCouponExpiredDate, @NonNull AppCompatTextView tvDesCoupon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleCoupon, @NonNull AppCompatTextView tvUsedDes) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnExpiredCoupon = btnExpiredCoupon;
        this.clCondition = clCondition;
        this.clUsedDes = clUsedDes;
        this.ivCoupon = ivCoupon;
        this.tvCondition = tvCondition;
        this.tvConditionTitle = tvConditionTitle;
        this.tvCouponExpiredDate = tvCouponExpiredDate;
        this.tvDesCoupon = tvDesCoupon;
        this.tvTitle = tvTitle;
        this.tvTitleCoupon = tvTitleCoupon;
        this.tvUsedDes = tvUsedDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout's root for bind, and a given parent
        // supplies layout params. parent must be non-null when attachToParent is true because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_coupon_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityCouponInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and each sets id first, so the first null breaks to the
        // throw with that id. Example: if only tvTitle is absent, nine lookups succeed and the
        // message names tvTitle. tvTitleCoupon, tvUsedDes and the three presence checks are
        // skipped.
        missingId: {
            id = R.id.btnConfirm;
            SlideToConfirmButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btnExpiredCoupon;
            AppCompatButton btnExpiredCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnExpiredCoupon == null) {
                break missingId;
            }
            id = R.id.clCondition;
            FrameLayout clCondition = ViewBindings.findChildViewById(rootView, id);
            if (clCondition == null) {
                break missingId;
            }
            id = R.id.clUsedDes;
            FrameLayout clUsedDes = ViewBindings.findChildViewById(rootView, id);
            if (clUsedDes == null) {
                break missingId;
            }
            id = R.id.ivCoupon;
            AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivCoupon == null) {
                break missingId;
            }
            id = R.id.tvCondition;
            AppWebView tvCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCondition == null) {
                break missingId;
            }
            id = R.id.tvConditionTitle;
            AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionTitle == null) {
                break missingId;
            }
            id = R.id.tvCouponExpiredDate;
            AppCompatTextView tvCouponExpiredDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExpiredDate == null) {
                break missingId;
            }
            id = R.id.tvDesCoupon;
            AppCompatTextView tvDesCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvDesCoupon == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTitleCoupon;
            AppCompatTextView tvTitleCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCoupon == null) {
                break missingId;
            }
            id = R.id.tvUsedDes;
            AppCompatTextView tvUsedDes = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedDes == null) {
                break missingId;
            }
            // From here each found view is only compared with null and not kept. The explicit type
            // argument names the expected type, but the result is never used as that type.
            id = R.id.cvCouponLogo;
            if (ViewBindings.<CardView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llCouponInfo;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vLine;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups succeed. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityCouponInfoBinding((ConstraintLayout) rootView, btnConfirm, btnExpiredCoupon, clCondition, clUsedDes, ivCoupon, tvCondition, tvConditionTitle, tvCouponExpiredDate, tvDesCoupon, tvTitle, tvTitleCoupon, tvUsedDes);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
