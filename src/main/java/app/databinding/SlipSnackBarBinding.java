/*
 * Holds typed references to an icon and a status text view for a snack-bar style message, both
 * supplied through the constructor. The class does no inflation or lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_slip_snack_bar: an icon and a status line.
 */
public final class SlipSnackBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIconStatus;

    @NonNull
    public final TextView tvStatus;

    /**
     * Stores both views unchanged; nothing checks that they sit under rootView.
     */
    public SlipSnackBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconStatus, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivIconStatus = ivIconStatus;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
