/*
 * Creates and holds references into one item_new_installment_detail tree: the two text views and
 * the divider. Either inflate overload inflates without attaching and goes through bind, which
 * checks tvLabel, tvValue and vDivider in that order and throws for the first one that is not
 * found.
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
 * Binds item_new_installment_detail: one label / value row of an installment plan's detail, with a divider.
 */
public final class ItemNewInstallmentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvValue;

    /**
     * Typed as plain View, so any view class with the id R.id.vDivider satisfies bind.
     */
    @NonNull
    public final View vDivider;

    public ItemNewInstallmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvValue, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewInstallmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToParent false gives the root LayoutParams from parent without
     * adding it, which suits a container that adds its own children. Passing true adds it here and
     * requires a non-null parent.
     */
    @NonNull
    public static ItemNewInstallmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_installment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemNewInstallmentDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it naming the missing view; if only
        // vDivider is absent, the message names R.id.vDivider.
        int id = 0;
        missingId: {
            id = R.id.tvLabel;
            AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;
            id = R.id.tvValue;
            AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) break missingId;
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) break missingId;
            return new ItemNewInstallmentDetailBinding((ConstraintLayout) rootView, tvLabel, tvValue, vDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
