/*
 * Wraps a view tree whose root is a LinearLayout and holds its one subtitle text view, found once
 * so callers skip repeated lookups. Both inflate overloads end in bind, which does the lookup and
 * throws if the view is absent.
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
 * Views of layout_coupon_count.
 */
public final class LayoutCouponCountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    public LayoutCouponCountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSubtitle) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is not attached and the XML root's layout_ attributes
     * are not turned into layout params.
     */
    @NonNull
    public static LayoutCouponCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // done by hand below, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_coupon_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutCouponCountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            return new LayoutCouponCountBinding((LinearLayout) rootView, tvSubtitle);
        }
        // id still holds the lookup that failed, so the message names that view, in the form
        // package:id/tvSubtitle.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
