/*
 * Binds the coupon-total layout: a LinearLayout root holding a count text view and a LinearLayout
 * row, looked up in bind and kept as final fields. inflate creates the tree from the layout
 * resource, adds it to a parent if asked, then hands it to bind; bind can also be used on a tree
 * inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_coupon_total: the coupon count and the about-to-expire row
 */
public final class LayoutCouponTotalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvCouponCount;

    /**
     * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout llAboutToExpire;

    public LayoutCouponTotalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCouponCount, @NonNull LinearLayout llAboutToExpire) {
        this.rootView = rootView;
        this.tvCouponCount = tvCouponCount;
        this.llAboutToExpire = llAboutToExpire;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_coupon_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutCouponTotalBinding bind(@NonNull View rootView) {
        // Views are looked up in declaration order and the first null breaks out, so when both are
        // absent only tvCouponCount is reported, never llAboutToExpire.
        int id;
        missingId: {
            id = R.id.tvCouponCount;
            AppCompatTextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }
            id = R.id.llAboutToExpire;
            LinearLayout llAboutToExpire = ViewBindings.findChildViewById(rootView, id);
            if (llAboutToExpire == null) {
                break missingId;
            }
            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutCouponTotalBinding((LinearLayout) rootView, tvCouponCount, llAboutToExpire);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
