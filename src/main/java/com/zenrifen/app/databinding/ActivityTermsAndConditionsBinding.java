/*
 * Turns an activity_terms_and_conditions tree into a binding whose final fields point at its root
 * and its six required views. inflate(inflater) delegates to the three-argument inflate, which
 * inflates without attaching, adds the root to parent itself when asked, and then hands it to
 * bind. bind looks the views up in a fixed order and either builds the binding or throws for the
 * first id that is absent.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AppWebView;

/**
 * Binds activity_terms_and_conditions: the terms viewer: title, the document in a web view, the agree box and the accept and cancel buttons.
 */
public final class ActivityTermsAndConditionsBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatCheckBox cbAgreeTerm;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as AppWebView, so a different view class at R.id.webTermCondition makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final AppWebView webTermCondition;

    public ActivityTermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnCancel, @NonNull AppCompatCheckBox cbAgreeTerm, @NonNull LinearLayout layoutBottom, @NonNull AppCompatTextView tvTitle, @NonNull AppWebView webTermCondition) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.cbAgreeTerm = cbAgreeTerm;
        this.layoutBottom = layoutBottom;
        this.tvTitle = tvTitle;
        this.webTermCondition = webTermCondition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, and parent, if given,
        // only shapes its LayoutParams until addView attaches it. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
        // The lookup order, from btnAccept to webTermCondition, decides which id is named when
        // several are absent. With both tvTitle and webTermCondition missing, the break comes at
        // tvTitle and the message names R.id.tvTitle.
        int id = 0;
        missingId: {
            id = R.id.btnAccept;
            AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) break missingId;
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.cbAgreeTerm;
            AppCompatCheckBox cbAgreeTerm = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreeTerm == null) break missingId;
            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.webTermCondition;
            AppWebView webTermCondition = ViewBindings.findChildViewById(rootView, id);
            if (webTermCondition == null) break missingId;
            return new ActivityTermsAndConditionsBinding((LinearLayout) rootView, btnAccept, btnCancel, cbAgreeTerm, layoutBottom, tvTitle, webTermCondition);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
