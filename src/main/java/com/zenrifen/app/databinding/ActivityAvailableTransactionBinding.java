/*
 * Holds direct references to the views of one inflated activity_available_transaction tree, so
 * callers skip repeated lookups. Both inflate overloads end in bind, which finds each required
 * child by id, stops at the first one that is absent and throws, or else passes all five views to
 * the constructor. The fields are final and set only in the constructor, so a binding keeps
 * pointing at the tree it was built from, and a new tree needs a new binding.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds activity_available_transaction: purchases that can become installments: the card slider, the purchase list, and an empty state.
 */
public final class ActivityAvailableTransactionBinding implements ViewBinding {
    /**
     * The layout's root, cast in bind; getRoot returns this same object typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardSliderLayout cardLayout;

    @NonNull
    public final LinearLayout llAvailableList;

    @NonNull
    public final RecyclerView rvAvailableList;

    @NonNull
    public final LinearLayout llEmptyState;

    public ActivityAvailableTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull CardSliderLayout cardLayout, @NonNull LinearLayout llAvailableList, @NonNull RecyclerView rvAvailableList, @NonNull LinearLayout llEmptyState) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.llAvailableList = llAvailableList;
        this.rvAvailableList = rvAvailableList;
        this.llEmptyState = llEmptyState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvailableTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and gets no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvailableTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent, while parent is still used to build the root's LayoutParams. With
        // attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_available_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityAvailableTransactionBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the view that was not found. For
        // example, if cardLayout is present but llAvailableList is not, the message names the
        // resource of R.id.llAvailableList.
        int id = 0;
        missingId: {
            id = R.id.cardLayout;
            CardSliderLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missingId;
            id = R.id.llAvailableList;
            LinearLayout llAvailableList = ViewBindings.findChildViewById(rootView, id);
            if (llAvailableList == null) break missingId;
            id = R.id.rvAvailableList;
            RecyclerView rvAvailableList = ViewBindings.findChildViewById(rootView, id);
            if (rvAvailableList == null) break missingId;
            id = R.id.llEmptyState;
            LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyState == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityAvailableTransactionBinding((ConstraintLayout) rootView, cardLayout, llAvailableList, rvAvailableList, llEmptyState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
