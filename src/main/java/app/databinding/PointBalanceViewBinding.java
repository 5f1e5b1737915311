/*
 * Holds typed references to the label, value and unit text views of a point balance, supplied
 * through the constructor. No inflation or lookups happen here, so the caller must pass views from
 * the matching layout.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of point_balance_view: label, value and unit of a point balance.
 */
public final class PointBalanceViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvPointsLabel;

    @NonNull
    public final AppCompatTextView tvPointsUnit;

    @NonNull
    public final AppCompatTextView tvPointsValue;

    /**
     * Parameters go label, unit, value; all three share one type, so a misordered call compiles
     * and binds the wrong views.
     */
    public PointBalanceViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvPointsLabel, @NonNull AppCompatTextView tvPointsUnit, @NonNull AppCompatTextView tvPointsValue) {
        this.rootView = rootView;
        this.tvPointsLabel = tvPointsLabel;
        this.tvPointsUnit = tvPointsUnit;
        this.tvPointsValue = tvPointsValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
