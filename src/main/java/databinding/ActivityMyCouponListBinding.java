/*
 * Inflates or wraps the coupon list screen: title and description, three included summary layouts,
 * the used and history entries, the coupon RecyclerView, an included empty state and a redeem
 * button. inflate builds the tree and passes it to bind. bind resolves the ten children in a fixed
 * order and builds each included layout's own binding right after finding its view. The
 * constructor runs only when every lookup succeeds; the first failure throws a
 * NullPointerException with that id's resource name, and views after it are never looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_my_coupon_list: coupon lists (my coupons, about to expire, one group)
 */
public final class ActivityMyCouponListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * The three included layouts below are held as their own bindings, so their inner views are
     * reached through these fields rather than directly.
     */
    @NonNull
    public final LayoutCouponTotalBinding llCouponTotal;

    @NonNull
    public final LayoutCouponCountBinding layoutCouponCount;

    @NonNull
    public final LayoutCouponTotalCountBinding layoutTotal;

    @NonNull
    public final LinearLayout llUsedCoupons;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final RecyclerView rvCouponList;

    @NonNull
    public final LayoutEmptyCouponBinding llEmptyCoupon;

    @NonNull
    public final AppCompatButton btnRedeemCoupon;

    public ActivityMyCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc, @NonNull LayoutCouponTotalBinding llCouponTotal, @NonNull LayoutCouponCountBinding layoutCouponCount, @NonNull LayoutCouponTotalCountBinding layoutTotal, @NonNull LinearLayout llUsedCoupons, @NonNull LinearLayout llHistory, @NonNull RecyclerView rvCouponList, @NonNull LayoutEmptyCouponBinding llEmptyCoupon, @NonNull AppCompatButton btnRedeemCoupon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.llCouponTotal = llCouponTotal;
        this.layoutCouponCount = layoutCouponCount;
        this.layoutTotal = layoutTotal;
        this.llUsedCoupons = llUsedCoupons;
        this.llHistory = llHistory;
        this.rvCouponList = rvCouponList;
        this.llEmptyCoupon = llEmptyCoupon;
        this.btnRedeemCoupon = btnRedeemCoupon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while the parent still lends its layout
        // params. The explicit addView then attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityMyCouponListBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the shared throw at the end can name whichever
        // view was missing; e.g. if only btnRedeemCoupon is absent, all nine earlier lookups pass
        // and the message names btnRedeemCoupon.
        int id;
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.llCouponTotal;
            // Included layouts are found as plain Views, since the field type is the nested
            // binding, and are wrapped by that binding's bind before the next lookup.
            View llCouponTotalView = ViewBindings.findChildViewById(rootView, id);
            if (llCouponTotalView == null) {
                break missingId;
            }
            LayoutCouponTotalBinding llCouponTotal = LayoutCouponTotalBinding.bind(llCouponTotalView);
            id = R.id.layoutCouponCount;
            View layoutCouponCountView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponCountView == null) {
                break missingId;
            }
            LayoutCouponCountBinding layoutCouponCount = LayoutCouponCountBinding.bind(layoutCouponCountView);
            id = R.id.layoutTotal;
            View layoutTotalView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotalView == null) {
                break missingId;
            }
            LayoutCouponTotalCountBinding layoutTotal = LayoutCouponTotalCountBinding.bind(layoutTotalView);
            id = R.id.llUsedCoupons;
            LinearLayout llUsedCoupons = ViewBindings.findChildViewById(rootView, id);
            if (llUsedCoupons == null) {
                break missingId;
            }
            id = R.id.llHistory;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }
            id = R.id.rvCouponList;
            RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
            if (rvCouponList == null) {
                break missingId;
            }
            id = R.id.llEmptyCoupon;
            View llEmptyCouponView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyCouponView == null) {
                break missingId;
            }
            // Like the other included layouts, the empty state is bound at once, so the nested
            // bindings already exist by the time a later lookup such as btnRedeemCoupon runs.
            LayoutEmptyCouponBinding llEmptyCoupon = LayoutEmptyCouponBinding.bind(llEmptyCouponView);
            id = R.id.btnRedeemCoupon;
            AppCompatButton btnRedeemCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnRedeemCoupon == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new ActivityMyCouponListBinding((ConstraintLayout) rootView, tvTitle, tvDesc, llCouponTotal, layoutCouponCount, layoutTotal, llUsedCoupons, llHistory, rvCouponList, llEmptyCoupon, btnRedeemCoupon);
        }
        // Looks up the name of the id left by the last attempted lookup; that name is all the
        // exception reports.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
