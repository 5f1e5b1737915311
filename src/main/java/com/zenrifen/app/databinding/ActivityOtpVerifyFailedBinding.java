/*
 * Inflates activity_otp_verify_failed and keeps its root and three required views in final fields.
 * The only factory, inflate, finds btnCallTel, btnVoiceCall and tvTipsRetry in that order and
 * throws the exception built by missing at the first one that is absent.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_otp_verify_failed: the retry tip and the two call buttons.
 */
public final class ActivityOtpVerifyFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCallTel;

    @NonNull
    public final AppCompatButton btnVoiceCall;

    @NonNull
    public final TextView tvTipsRetry;

    public ActivityOtpVerifyFailedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCallTel, @NonNull AppCompatButton btnVoiceCall, @NonNull TextView tvTipsRetry) {
        this.rootView = rootView;
        this.btnCallTel = btnCallTel;
        this.btnVoiceCall = btnVoiceCall;
        this.tvTipsRetry = tvTipsRetry;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Typed as View; read rootView to get the ConstraintLayout type.
        return rootView;
    }

    /** Inflates the layout unattached; throws naming the first required view that is missing. */
    @NonNull
    public static ActivityOtpVerifyFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached, with no LayoutParams from a
        // container.
        View root = inflater.inflate(R.layout.activity_otp_verify_failed, null, false);
        AppCompatButton btnCallTel = ViewBindings.findChildViewById(root, R.id.btnCallTel);
        if (btnCallTel == null) throw missing(root, R.id.btnCallTel);
        AppCompatButton btnVoiceCall = ViewBindings.findChildViewById(root, R.id.btnVoiceCall);
        if (btnVoiceCall == null) throw missing(root, R.id.btnVoiceCall);
        TextView tvTipsRetry = ViewBindings.findChildViewById(root, R.id.tvTipsRetry);
        if (tvTipsRetry == null) throw missing(root, R.id.tvTipsRetry);
        // All three lookups have passed at this point; the root cast throws ClassCastException if
        // the layout's root is not a ConstraintLayout.
        return new ActivityOtpVerifyFailedBinding((ConstraintLayout) root, btnCallTel, btnVoiceCall, tvTipsRetry);
    }

    /**
     * Builds the exception but does not throw it, so each check reads as a throw statement.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
