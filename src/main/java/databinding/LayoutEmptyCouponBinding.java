/*
 * Binds the empty-coupon layout, a LinearLayout root with two text views, a message and a redeem
 * link. Callers either inflate it, optionally attaching to a parent, or pass an existing tree to
 * bind; both paths end with bind checking each id in turn and constructing the binding only when
 * all views exist.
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
 * Views of layout_empty_coupon.
 */
public final class LayoutEmptyCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvEmptyMessage;

    @NonNull
    public final AppCompatTextView tvRedeemLink;

    /**
     * Stores the views as given without checks; bind is the path that guarantees they are
     * non-null.
     */
    public LayoutEmptyCouponBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvEmptyMessage, @NonNull AppCompatTextView tvRedeemLink) {
        this.rootView = rootView;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvRedeemLink = tvRedeemLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attaching.
     */
    @NonNull
    public static LayoutEmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutEmptyCouponBinding bind(@NonNull View rootView) {
        int id;
        // Checks tvEmptyMessage then tvRedeemLink; if both are absent, the exception names
        // tvEmptyMessage because the first failed lookup ends the block.
        missingId: {
            id = R.id.tvEmptyMessage;
            AppCompatTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }
            id = R.id.tvRedeemLink;
            AppCompatTextView tvRedeemLink = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemLink == null) {
                break missingId;
            }
            return new LayoutEmptyCouponBinding((LinearLayout) rootView, tvEmptyMessage, tvRedeemLink);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
