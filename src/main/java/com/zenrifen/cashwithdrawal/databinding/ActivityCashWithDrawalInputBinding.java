/*
 * Holds typed references to the views of the legacy withdrawal input screen: two artwork images
 * with their name and number texts, the method tabs and the page pager. inflate builds the screen
 * from its layout and passes the result to bind. bind looks up the eight views in a fixed order
 * and throws at the first absent one, with a message naming it. Only a complete set reaches the
 * private constructor, so every field of a returned binding refers to a view that was found.
 * rootView is private and read through getRoot.
 */
package com.zenrifen.cashwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenrifen.app.R;

/**
 * Binds activity_cash_with_drawal_input: the legacy withdrawal screen's from-card and to-account
 * header, the method tabs and the pages (amount entry or confirmation).
 */
public final class ActivityCashWithDrawalInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivArtworkFrom;

    @NonNull
    public final AppCompatTextView tvFromCardName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final AppCompatImageView ivArtworkTo;

    @NonNull
    public final AppCompatTextView tvToBankName;

    @NonNull
    public final AppCompatTextView tvAccountNo;

    @NonNull
    public final TabLayout tabCashWithDrawl;

    @NonNull
    public final ViewPager2 vpCashWithDrawlInput;

    /**
     * Private, so instances come only from bind, after all eight views have been found.
     */
    private ActivityCashWithDrawalInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArtworkFrom, @NonNull AppCompatTextView tvFromCardName, @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatImageView ivArtworkTo, @NonNull AppCompatTextView tvToBankName, @NonNull AppCompatTextView tvAccountNo, @NonNull TabLayout tabCashWithDrawl, @NonNull ViewPager2 vpCashWithDrawlInput) {
        this.rootView = rootView;
        this.ivArtworkFrom = ivArtworkFrom;
        this.tvFromCardName = tvFromCardName;
        this.tvCardNo = tvCardNo;
        this.ivArtworkTo = ivArtworkTo;
        this.tvToBankName = tvToBankName;
        this.tvAccountNo = tvAccountNo;
        this.tabCashWithDrawl = tabCashWithDrawl;
        this.vpCashWithDrawlInput = vpCashWithDrawlInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCashWithDrawalInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCashWithDrawalInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches by hand below, so parent only supplies layout params here.
        // Calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_cash_with_drawal_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityCashWithDrawalInputBinding bind(@NonNull View rootView) {
        // Starts at 0, but the first statement in the block overwrites it before any break, so
        // getResourceName never receives 0.
        int id = 0;
        missingId: {
            id = R.id.ivArtworkFrom;
            // findChildViewById searches the views below rootView, not rootView itself, so the
            // root's own id is not matched.
            AppCompatImageView ivArtworkFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivArtworkFrom == null) break missingId;
            id = R.id.tvFromCardName;
            AppCompatTextView tvFromCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvFromCardName == null) break missingId;
            id = R.id.tvCardNo;
            AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) break missingId;
            id = R.id.ivArtworkTo;
            AppCompatImageView ivArtworkTo = ViewBindings.findChildViewById(rootView, id);
            if (ivArtworkTo == null) break missingId;
            id = R.id.tvToBankName;
            AppCompatTextView tvToBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvToBankName == null) break missingId;
            id = R.id.tvAccountNo;
            AppCompatTextView tvAccountNo = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNo == null) break missingId;
            id = R.id.tabCashWithDrawl;
            TabLayout tabCashWithDrawl = ViewBindings.findChildViewById(rootView, id);
            if (tabCashWithDrawl == null) break missingId;
            id = R.id.vpCashWithDrawlInput;
            ViewPager2 vpCashWithDrawlInput = ViewBindings.findChildViewById(rootView, id);
            if (vpCashWithDrawlInput == null) break missingId;
            // The cast fails with ClassCastException when rootView is not a ConstraintLayout,
            // because none of the lookups above check its type.
            return new ActivityCashWithDrawalInputBinding((ConstraintLayout) rootView, ivArtworkFrom, tvFromCardName, tvCardNo, ivArtworkTo, tvToBankName, tvAccountNo, tabCashWithDrawl, vpCashWithDrawlInput);
        }
        // For example, if ivArtworkTo is absent, the block is left with id set to
        // R.id.ivArtworkTo, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
