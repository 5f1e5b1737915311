/*
 * Holds two toggle text views under a LinearLayoutCompat root. Only the constructor fills the
 * fields, so callers must find both views first. getRoot returns the root for placing the pair in
 * a parent.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView;

public final class ToggleSliderBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * First of the two toggles, in constructor order.
     */
    @NonNull
    public final ToggleSliderTextView firstToggle;

    @NonNull
    public final ToggleSliderTextView secondToggle;

    public ToggleSliderBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ToggleSliderTextView firstToggle,
            @NonNull ToggleSliderTextView secondToggle) {
        this.rootView = rootView;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
