package ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a button, a switch, an icon and two text views of one layout. The fields are non-null and
 * never reassigned.
 */
public final class ToggleSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final SwitchCompat enabledSwitch;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Stores each argument as given; no view is looked up or checked here. getRoot returns
     * rootView.
     */
    public ToggleSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
                                @NonNull SwitchCompat enabledSwitch, @NonNull ImageView iconView,
                                @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.enabledSwitch = enabledSwitch;
        this.iconView = iconView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
