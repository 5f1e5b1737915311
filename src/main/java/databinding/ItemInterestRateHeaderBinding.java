/*
 * Wraps a header layout with a single required text view. inflate creates the layout and passes
 * its root to bind, which looks up that one child. bind throws if the child is absent; otherwise
 * it builds the binding from the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds item_interest_rate_header: the header row of an interest-rate stage: its amount range, with label and currency.
 */
public final class ItemInterestRateHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvAmountRange;

    public ItemInterestRateHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAmountRange) {
        this.rootView = rootView;
        this.tvAmountRange = tvAmountRange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInterestRateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row with no parent, leaving the caller to add the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInterestRateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_interest_rate_header, parent, false);
        // attachToParent true assumes parent is non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemInterestRateHeaderBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.tvAmountRange;
            AppCompatTextView tvAmountRange = ViewBindings.findChildViewById(rootView, id);
            // This is the only failure branch; the message then names tvAmountRange, since id
            // holds no other value by this point.
            if (tvAmountRange == null) break missingId;
            return new ItemInterestRateHeaderBinding((ConstraintLayout) rootView, tvAmountRange);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
