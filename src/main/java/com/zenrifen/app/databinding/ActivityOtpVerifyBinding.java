/*
 * Inflates activity_otp_verify and collects six required child views into final fields. All
 * lookups happen inside the single inflate method, which checks each view right after finding it
 * and throws through missing as soon as one is absent. The views are looked up in constructor
 * order, so when several are missing, the first in that order is the one reported.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.ClearEditText;

/**
 * Binds activity_otp_verify: the OTP field, where it was sent, the reference code and the resend and call links.
 */
public final class ActivityOtpVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ClearEditText etOTPPin;

    @NonNull
    public final AppCompatTextView tvCallKtc;

    @NonNull
    public final AppCompatTextView tvPhoneNum;

    @NonNull
    public final AppCompatTextView tvReferCode;

    @NonNull
    public final AppCompatTextView tvResendOtp;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    public ActivityOtpVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etOTPPin, @NonNull AppCompatTextView tvCallKtc, @NonNull AppCompatTextView tvPhoneNum, @NonNull AppCompatTextView tvReferCode, @NonNull AppCompatTextView tvResendOtp, @NonNull AppCompatTextView tvSubTitle) {
        this.rootView = rootView;
        this.etOTPPin = etOTPPin;
        this.tvCallKtc = tvCallKtc;
        this.tvPhoneNum = tvPhoneNum;
        this.tvReferCode = tvReferCode;
        this.tvResendOtp = tvResendOtp;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Declared to return View, so code that needs the ConstraintLayout type reads rootView
     * instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout unattached; throws naming the first required view that is missing. */
    @NonNull
    public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and the inflater makes no
        // LayoutParams for it; whatever adds it to a container supplies them.
        View root = inflater.inflate(R.layout.activity_otp_verify, null, false);
        ClearEditText etOTPPin = ViewBindings.findChildViewById(root, R.id.etOTPPin);
        if (etOTPPin == null) throw missing(root, R.id.etOTPPin);
        AppCompatTextView tvCallKtc = ViewBindings.findChildViewById(root, R.id.tvCallKtc);
        if (tvCallKtc == null) throw missing(root, R.id.tvCallKtc);
        AppCompatTextView tvPhoneNum = ViewBindings.findChildViewById(root, R.id.tvPhoneNum);
        if (tvPhoneNum == null) throw missing(root, R.id.tvPhoneNum);
        AppCompatTextView tvReferCode = ViewBindings.findChildViewById(root, R.id.tvReferCode);
        if (tvReferCode == null) throw missing(root, R.id.tvReferCode);
        AppCompatTextView tvResendOtp = ViewBindings.findChildViewById(root, R.id.tvResendOtp);
        if (tvResendOtp == null) throw missing(root, R.id.tvResendOtp);
        AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(root, R.id.tvSubTitle);
        if (tvSubTitle == null) throw missing(root, R.id.tvSubTitle);
        // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new ActivityOtpVerifyBinding((ConstraintLayout) root, etOTPPin, tvCallKtc, tvPhoneNum, tvReferCode, tvResendOtp, tvSubTitle);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw and the compiler
     * sees that branch end. The message uses the id's full resource name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
