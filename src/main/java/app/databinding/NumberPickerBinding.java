/*
 * Holds a ConstraintLayout root, a NumberPicker widget and two text views as final fields for
 * direct use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Assigns all four references as given and does not configure the picker's range, value or
     * listeners.
     */
    public NumberPickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker picker,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.picker = picker;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
