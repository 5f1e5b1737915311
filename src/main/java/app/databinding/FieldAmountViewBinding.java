/*
 * Holds typed references to the title, amount, unit and divider views of one amount field, all
 * supplied by the caller through the constructor. The class has no inflate or bind, so it performs
 * no lookups or checks of its own and relies on the caller passing views from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_field_amount: title, amount, unit and a divider; container is the root itself.
 */
public final class FieldAmountViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final View vDivider;

    /**
     * Assigns each argument unchanged; nothing checks that the views belong to one layout.
     */
    public FieldAmountViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvAmount, @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View vDivider) {
        this.rootView = rootView;
        this.container = container;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
