/*
 * Holds typed references to a header's status icon, status text and reference-code text, all
 * supplied through the constructor. With no inflate or bind here, finding the views is left to the
 * caller.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_slip_ref_code: status icon, status text and reference code.
 */
public final class HeaderSlipViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIconStatus;

    @NonNull
    public final AppCompatTextView tvRefCode;

    @NonNull
    public final AppCompatTextView tvStatus;

    /**
     * Stores the arguments as given; tvRefCode and tvStatus are separate text views, so status and
     * code are set independently.
     */
    public HeaderSlipViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIconStatus, @NonNull AppCompatTextView tvRefCode, @NonNull AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.ivIconStatus = ivIconStatus;
        this.tvRefCode = tvRefCode;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
