/*
 * Wraps a layout with a rate text and a label text inside a ConstraintLayout. inflate passes the
 * new root to bind, which needs both children by ID. A missing one aborts with a
 * NullPointerException that names it; otherwise the result is a binding holding both.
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
 * Binds item_interest_rate_content: one month row of an interest-rate stage: the months and the rate.
 */
public final class ItemInterestRateContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvInterestRate;

    @NonNull
    public final AppCompatTextView tvLabel;

    public ItemInterestRateContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvInterestRate, @NonNull AppCompatTextView tvLabel) {
        this.rootView = rootView;
        this.tvInterestRate = tvInterestRate;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInterestRateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInterestRateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as this layout's root; attaching
        // would make inflate return the parent.
        View root = inflater.inflate(R.layout.item_interest_rate_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemInterestRateContentBinding bind(@NonNull View rootView) {
        // The starting 0 is overwritten before any break, so the error path always has a real view
        // ID to resolve.
        int id = 0;
        missingId: {
            id = R.id.tvInterestRate;
            AppCompatTextView tvInterestRate = ViewBindings.findChildViewById(rootView, id);
            // tvInterestRate is checked first, so if both children are absent the message names
            // tvInterestRate.
            if (tvInterestRate == null) break missingId;
            id = R.id.tvLabel;
            AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;
            return new ItemInterestRateContentBinding((ConstraintLayout) rootView, tvInterestRate, tvLabel);
        }
        // getResourceName turns the integer ID back into its package:id/name form so the message
        // is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
