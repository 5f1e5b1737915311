/*
 * Inflates or wraps one installment plan row and exposes its title text view. The inflate
 * overloads inflate the row detached, add it to the parent if asked, then hand it to bind. bind
 * checks that the title view exists and casts the root to ConstraintLayout, so a root of any other
 * type throws ClassCastException.
 */
package layoutbinding;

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
 * Binds item_interest_rate_withdrawal: one installment plan choice on the cash-installment screen.
 */
public final class ItemInterestRateWithdrawalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemInterestRateWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInterestRateWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInterestRateWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row itself; passing parent still lets the row's
        // layout params be built for that parent's type.
        View root = inflater.inflate(R.layout.item_interest_rate_withdrawal, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemInterestRateWithdrawalBinding bind(@NonNull View rootView) {
        // id starts at 0 but is always set before the only path to the throw, so getResourceName
        // receives a real ID.
        int id = 0;
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new ItemInterestRateWithdrawalBinding((ConstraintLayout) rootView, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
