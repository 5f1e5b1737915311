/*
 * Holds the single total text view of the total-count layout under a LinearLayout root. inflate
 * builds the tree from the layout resource and passes it to bind, which finds the text view by id
 * and either returns the binding or throws naming the id it could not find.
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
 * Views of layout_coupon_total_count.
 */
public final class LayoutCouponTotalCountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTotal;

    public LayoutCouponTotalCountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponTotalCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is added with addView after
     * inflating, using the params the inflater derived from parent.
     */
    @NonNull
    public static LayoutCouponTotalCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_coupon_total_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutCouponTotalCountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTotal;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            // Reached only when tvTotal was found; a break skips straight to the exception below.
            return new LayoutCouponTotalCountBinding((LinearLayout) rootView, tvTotal);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
