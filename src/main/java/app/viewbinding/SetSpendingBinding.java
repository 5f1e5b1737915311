/*
 * Holds the fragment's root and its single ToggleSliderTextView, built only by passing both to the
 * constructor. getRoot hands the root back typed as View, not as LinearLayoutCompat.
 */
package app.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView;

/**
 * Views of fragment_set_spending (SetSpendingFragment looks them up itself): the limit switch.
 */
public final class SetSpendingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ToggleSliderTextView toggleView;

    /**
     * Stores both arguments without checks.
     */
    public SetSpendingBinding(@NonNull LinearLayoutCompat rootView, @NonNull ToggleSliderTextView toggleView) {
        this.rootView = rootView;
        this.toggleView = toggleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
