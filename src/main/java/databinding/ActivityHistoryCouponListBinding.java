/*
 * Inflates or wraps the used-and-expired coupon history screen and exposes its views as final
 * fields. inflate builds the view tree from the layout and passes it to bind. bind looks up each
 * required child by id in a fixed order, binds the included empty-coupon layout through that
 * layout's own binding, and only then calls the constructor. The first lookup that returns null
 * stops the chain and becomes a NullPointerException carrying that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_history_coupon_list.
 */
public final class ActivityHistoryCouponListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvHistoryDesc;

    @NonNull
    public final AppCompatTextView tvTitleUsedCoupons;

    @NonNull
    public final RecyclerView rvUsedCouponList;

    @NonNull
    public final AppCompatTextView tvTitleExpiredCoupons;

    @NonNull
    public final RecyclerView rvExpiredCouponList;

    @NonNull
    public final LayoutEmptyCouponBinding llEmptyCoupon;

    public ActivityHistoryCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvHistoryDesc, @NonNull AppCompatTextView tvTitleUsedCoupons, @NonNull RecyclerView rvUsedCouponList, @NonNull AppCompatTextView tvTitleExpiredCoupons, @NonNull RecyclerView rvExpiredCouponList, @NonNull LayoutEmptyCouponBinding llEmptyCoupon) {
        this.rootView = rootView;
        this.tvHistoryDesc = tvHistoryDesc;
        this.tvTitleUsedCoupons = tvTitleUsedCoupons;
        this.rvUsedCouponList = rvUsedCouponList;
        this.tvTitleExpiredCoupons = tvTitleExpiredCoupons;
        this.rvExpiredCouponList = rvExpiredCouponList;
        this.llEmptyCoupon = llEmptyCoupon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the root gets no layout params from a parent and stays
     * unattached.
     */
    @NonNull
    public static ActivityHistoryCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, so the root is never attached there; the parent
        // only supplies layout params, and the attach happens below. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_history_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityHistoryCouponListBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names exactly the
        // view that was missing; e.g. if tvHistoryDesc is found but tvTitleUsedCoupons is not, the
        // message names tvTitleUsedCoupons.
        int id;
        missingId: {
            id = R.id.tvHistoryDesc;
            AppCompatTextView tvHistoryDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryDesc == null) {
                break missingId;
            }
            id = R.id.tvTitleUsedCoupons;
            AppCompatTextView tvTitleUsedCoupons = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUsedCoupons == null) {
                break missingId;
            }
            id = R.id.rvUsedCouponList;
            RecyclerView rvUsedCouponList = ViewBindings.findChildViewById(rootView, id);
            if (rvUsedCouponList == null) {
                break missingId;
            }
            id = R.id.tvTitleExpiredCoupons;
            AppCompatTextView tvTitleExpiredCoupons = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleExpiredCoupons == null) {
                break missingId;
            }
            id = R.id.rvExpiredCouponList;
            RecyclerView rvExpiredCouponList = ViewBindings.findChildViewById(rootView, id);
            if (rvExpiredCouponList == null) {
                break missingId;
            }
            id = R.id.llEmptyCoupon;
            // The included layout is found as a plain View and then handed to its own binding's
            // bind.
            View llEmptyCouponView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyCouponView == null) {
                break missingId;
            }
            LayoutEmptyCouponBinding llEmptyCoupon = LayoutEmptyCouponBinding.bind(llEmptyCouponView);
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even after all lookups succeeded.
            return new ActivityHistoryCouponListBinding((ConstraintLayout) rootView, tvHistoryDesc, tvTitleUsedCoupons, rvUsedCouponList, tvTitleExpiredCoupons, rvExpiredCouponList, llEmptyCoupon);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
