package ui.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings row with a switch (layout_setting_toggle), bound by the widget itself.
 */
public final class ToggleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat layoutLabel;

    @NonNull
    public final SwitchCompat swToggle;

    @NonNull
    public final AppCompatTextView tvError;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvSubLabel;

    public ToggleItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat layoutLabel, @NonNull SwitchCompat swToggle, @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvSubLabel) {
        this.rootView = rootView;
        this.layoutLabel = layoutLabel;
        this.swToggle = swToggle;
        this.tvError = tvError;
        this.tvLabel = tvLabel;
        this.tvSubLabel = tvSubLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
