/*
 * Holds five views and the root as final fields. There is no inflate or bind here, so the
 * constructor is the only way to build it, and it keeps the views exactly as the caller supplies
 * them.
 */
package app.viewbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_pdfpassword_validation that PDFPasswordValidationActivity keeps (it looks them up itself).
 */
public final class ActivityPdfpasswordValidationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btConfirm;

    @NonNull
    public final AppCompatEditText edtPassword;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvInlineError;

    @NonNull
    public final AppCompatTextView tvPdf;

    /**
     * No null or type check happens here. A wrong view passed in stays in its field.
     */
    public ActivityPdfpasswordValidationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btConfirm, @NonNull AppCompatEditText edtPassword, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvInlineError, @NonNull AppCompatTextView tvPdf) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.edtPassword = edtPassword;
        this.ivBack = ivBack;
        this.tvInlineError = tvInlineError;
        this.tvPdf = tvPdf;
    }

    /**
     * Returns the root as a ConstraintLayout, a narrower type than ViewBinding requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
