/*
 * Holds typed references to the legacy cash-withdrawal result screen: the included receipt
 * content, the result box with its icon, the slip-saved text and the close button. inflate builds
 * the screen and hands it to bind, which finds the five views in order and throws at the first
 * absent one. The receipt content is not bound view by view. It is wrapped as a plain ViewBinding
 * whose root is the found view, so callers look up its children themselves.
 */
package com.zenrifen.cashwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_cash_withdrawal_result: the legacy cash-withdrawal result with its receipt rows
 * (layoutCashWithdrawalContent), the slip-saved banner and the close button.
 */
public final class ActivityCashWithdrawalResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only member this binding offers is getRoot, which returns the view with id
     * layoutCashWithdrawalContent.
     */
    @NonNull
    public final ViewBinding layoutCashWithdrawalContent;

    @NonNull
    public final ConstraintLayout layoutReceptResult;

    @NonNull
    public final AppCompatImageView ivResultIcon;

    @NonNull
    public final AppCompatTextView tvSlipSaveTips;

    @NonNull
    public final AppCompatButton btClose;

    private ActivityCashWithdrawalResultBinding(@NonNull ConstraintLayout rootView, @NonNull ViewBinding layoutCashWithdrawalContent, @NonNull ConstraintLayout layoutReceptResult, @NonNull AppCompatImageView ivResultIcon, @NonNull AppCompatTextView tvSlipSaveTips, @NonNull AppCompatButton btClose) {
        this.rootView = rootView;
        this.layoutCashWithdrawalContent = layoutCashWithdrawalContent;
        this.layoutReceptResult = layoutReceptResult;
        this.ivResultIcon = ivResultIcon;
        this.tvSlipSaveTips = tvSlipSaveTips;
        this.btClose = btClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCashWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCashWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so parent only supplies layout
        // params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cash_withdrawal_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityCashWithdrawalResultBinding bind(@NonNull View rootView) {
        // The last id set names the missing view in the exception; the first statement in the
        // block overwrites the initial 0.
        int id = 0;
        missingId: {
            id = R.id.layoutCashWithdrawalContent;
            // Typed only as View, so a view of any type with this id passes, as long as it exists.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.layoutReceptResult;
            ConstraintLayout layoutReceptResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceptResult == null) break missingId;
            id = R.id.ivResultIcon;
            AppCompatImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivResultIcon == null) break missingId;
            id = R.id.tvSlipSaveTips;
            AppCompatTextView tvSlipSaveTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSlipSaveTips == null) break missingId;
            id = R.id.btClose;
            AppCompatButton btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) break missingId;
            // The lambda is a ViewBinding whose getRoot returns the content view captured above,
            // so every call returns that same view. The root cast throws ClassCastException when
            // the root is not a ConstraintLayout.
            return new ActivityCashWithdrawalResultBinding((ConstraintLayout) rootView, () -> content, layoutReceptResult, ivResultIcon, tvSlipSaveTips, btClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
