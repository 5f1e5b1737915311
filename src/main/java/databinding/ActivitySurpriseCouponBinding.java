/*
 * Binds the surprise-coupon screen. inflate creates the layout, and bind checks fifteen ids in a
 * fixed order, keeping twelve views and a nested ToolbarTitleBinding in public fields. Two of the
 * checked ids, llCouponInfo and vLine, are required but not stored, so the layout must still
 * contain them. The first id that cannot be found ends bind with an exception naming it, and the
 * root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AppWebView;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * Views of activity_surprise_coupon.
 */
public final class ActivitySurpriseCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToConfirmButton btnConfirm;

    @NonNull
    public final AppCompatButton btnUsedDoneCoupon;

    @NonNull
    public final FrameLayout clCondition;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCoupon;

    /**
     * Nested ToolbarTitleBinding built from the view with id successToolbarDialog. Its child views
     * are reached through it.
     */
    @NonNull
    public final ToolbarTitleBinding successToolbarDialog;

    /**
     * An AppWebView, not a text view, found under the tvCondition id.
     */
    @NonNull
    public final AppWebView tvCondition;

    @NonNull
    public final AppCompatTextView tvConditionTitle;

    @NonNull
    public final AppCompatTextView tvCouponExpiredDate;

    @NonNull
    public final AppCompatTextView tvCouponType;

    @NonNull
    public final AppCompatTextView tvDesCoupon;

    @NonNull
    public final AppCompatTextView tvTitleCouponTitle;

    @NonNull
    public final View viewEmpty;

    /**
     * Public, so a caller can also assemble the binding from views it found itself. The arguments
     * are stored without checks.
     */
    public ActivitySurpriseCouponBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnConfirm, @NonNull AppCompatButton btnUsedDoneCoupon, @NonNull FrameLayout clCondition, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCoupon, @NonNull ToolbarTitleBinding successToolbarDialog, @NonNull AppWebView tvCondition, @NonNull AppCompatTextView tvConditionTitle, @NonNull AppCompatTextView tvCouponExpiredDate, @NonNull AppCompatTextView tvCouponType, @NonNull AppCompatTextView tvDesCoupon, @NonNull AppCompatTextView tvTitleCouponTitle, @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnUsedDoneCoupon = btnUsedDoneCoupon;
        this.clCondition = clCondition;
        this.ivBack = ivBack;
        this.ivCoupon = ivCoupon;
        this.successToolbarDialog = successToolbarDialog;
        this.tvCondition = tvCondition;
        this.tvConditionTitle = tvConditionTitle;
        this.tvCouponExpiredDate = tvCouponExpiredDate;
        this.tvCouponType = tvCouponType;
        this.tvDesCoupon = tvDesCoupon;
        this.tvTitleCouponTitle = tvTitleCouponTitle;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySurpriseCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySurpriseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's layout params. addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_surprise_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivitySurpriseCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id first, so when a check breaks out, that id is the one reported.
        missingId: {
            id = R.id.btnConfirm;
            SlideToConfirmButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btnUsedDoneCoupon;
            AppCompatButton btnUsedDoneCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnUsedDoneCoupon == null) {
                break missingId;
            }
            id = R.id.clCondition;
            FrameLayout clCondition = ViewBindings.findChildViewById(rootView, id);
            if (clCondition == null) {
                break missingId;
            }
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivCoupon;
            AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivCoupon == null) {
                break missingId;
            }
            id = R.id.successToolbarDialog;
            // Looked up as a plain View because it is wrapped below rather than stored as found.
            View successToolbarDialogView = ViewBindings.findChildViewById(rootView, id);
            if (successToolbarDialogView == null) {
                break missingId;
            }
            // Bound as soon as it is found, so a failure inside ToolbarTitleBinding.bind surfaces
            // before tvCondition and the rest are checked.
            ToolbarTitleBinding successToolbarDialog = ToolbarTitleBinding.bind(successToolbarDialogView);
            id = R.id.tvCondition;
            // Assigning to AppWebView casts the result. A view of another type with this id throws
            // ClassCastException.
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
            id = R.id.tvCouponType;
            AppCompatTextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponType == null) {
                break missingId;
            }
            id = R.id.tvDesCoupon;
            AppCompatTextView tvDesCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvDesCoupon == null) {
                break missingId;
            }
            id = R.id.tvTitleCouponTitle;
            AppCompatTextView tvTitleCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCouponTitle == null) {
                break missingId;
            }
            id = R.id.viewEmpty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            // llCouponInfo is only checked for presence: no field keeps it, yet a layout without
            // it still fails bind with this id in the message.
            id = R.id.llCouponInfo;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Like llCouponInfo, vLine is required for bind to succeed but is not kept. It is the
            // last check, so it is reported only when every earlier view is present.
            id = R.id.vLine;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // All fifteen checks have passed here. The cast then needs a ConstraintLayout root.
            return new ActivitySurpriseCouponBinding((ConstraintLayout) rootView, btnConfirm, btnUsedDoneCoupon, clCondition, ivBack, ivCoupon, successToolbarDialog, tvCondition, tvConditionTitle, tvCouponExpiredDate, tvCouponType, tvDesCoupon, tvTitleCouponTitle, viewEmpty);
        }
        // Converts the id of the failed check into its full resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
