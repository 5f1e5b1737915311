/*
 * Keeps the root and the single RecyclerView of an inflated activity_new_installment_list tree.
 * The inflate overloads hand the inflated root to bind, which looks up rvInstallmentList by id and
 * either builds the binding or throws.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_new_installment_list: the list of the card's installment plans.
 */
public final class ActivityNewInstallmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvInstallmentList;

    public ActivityNewInstallmentListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvInstallmentList) {
        this.rootView = rootView;
        this.rvInstallmentList = rvInstallmentList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewInstallmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewInstallmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below makes inflate return the inflated root
        // rather than parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_installment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityNewInstallmentListBinding bind(@NonNull View rootView) {
        // There is only one lookup, so when the labeled block is left by break, id can only be
        // R.id.rvInstallmentList.
        int id = 0;
        missingId: {
            id = R.id.rvInstallmentList;
            RecyclerView rvInstallmentList = ViewBindings.findChildViewById(rootView, id);
            if (rvInstallmentList == null) break missingId;
            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new ActivityNewInstallmentListBinding((ConstraintLayout) rootView, rvInstallmentList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
