/*
 * Holds typed references to the views of one installment-plan list row, so callers reach the four
 * texts and the divider without looking them up by id. Callers get an instance from inflate, which
 * creates the row from its layout, or from bind, when the row view already exists. Both paths end
 * in bind, which looks up each view in a fixed order and hands the views to the constructor. The
 * fields are final, so a binding keeps the views found at bind time.
 */
package com.zenrifen.app.databinding;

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
 * Binds item_new_installment_list: one installment plan in the list: merchant, remaining amount, date, a detail line and a divider.
 */
public final class ItemNewInstallmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvInstallmentDesc;

    @NonNull
    public final AppCompatTextView tvInstallmentAmount;

    @NonNull
    public final AppCompatTextView tvInstallmentDate;

    @NonNull
    public final AppCompatTextView tvInstallmentDetail;

    @NonNull
    public final View vDivider;

    /**
     * Takes the views as given and does not check them; bind is the path that rejects a missing
     * view.
     */
    public ItemNewInstallmentListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvInstallmentDesc, @NonNull AppCompatTextView tvInstallmentAmount, @NonNull AppCompatTextView tvInstallmentDate, @NonNull AppCompatTextView tvInstallmentDetail, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvInstallmentDesc = tvInstallmentDesc;
        this.tvInstallmentAmount = tvInstallmentAmount;
        this.tvInstallmentDate = tvInstallmentDate;
        this.tvInstallmentDetail = tvInstallmentDetail;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewInstallmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row: with no parent, the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewInstallmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand below, so parent only
        // supplies layout params here. A true flag needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_new_installment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemNewInstallmentListBinding bind(@NonNull View rootView) {
        // id holds the id being looked up when the block is left, so the exception after it names
        // the first view that was not found. For example, if only tvInstallmentDate is absent, the
        // message names tvInstallmentDate.
        int id = 0;
        missingId: {
            id = R.id.tvInstallmentDesc;
            // findChildViewById searches below rootView, not rootView itself, so the root's own id
            // never matches.
            AppCompatTextView tvInstallmentDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentDesc == null) break missingId;
            id = R.id.tvInstallmentAmount;
            AppCompatTextView tvInstallmentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentAmount == null) break missingId;
            id = R.id.tvInstallmentDate;
            AppCompatTextView tvInstallmentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentDate == null) break missingId;
            id = R.id.tvInstallmentDetail;
            AppCompatTextView tvInstallmentDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentDetail == null) break missingId;
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) break missingId;
            // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even
            // when all five children were found.
            return new ItemNewInstallmentListBinding((ConstraintLayout) rootView, tvInstallmentDesc, tvInstallmentAmount, tvInstallmentDate, tvInstallmentDetail, vDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
