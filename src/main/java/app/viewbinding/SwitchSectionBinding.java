/*
 * Combines a switch, two labels, a Group and two nested SliderInputBinding sections under one
 * ConstraintLayout root. Each section is itself a binding, so its slider, amount and title are
 * reached through firstSection or secondSection. getRoot returns only the outer root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class SwitchSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SliderInputBinding firstSection;

    /**
     * Changing this Group's visibility applies to every view it references in the layout, so
     * callers can show or hide several views at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final SliderInputBinding secondSection;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView tvFirstLabel;

    @NonNull
    public final TextView tvSecondLabel;

    public SwitchSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull SliderInputBinding firstSection, @NonNull Group group,
            @NonNull SliderInputBinding secondSection, @NonNull SwitchCompat toggle,
            @NonNull TextView tvFirstLabel, @NonNull TextView tvSecondLabel) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.group = group;
        this.secondSection = secondSection;
        this.toggle = toggle;
        this.tvFirstLabel = tvFirstLabel;
        this.tvSecondLabel = tvSecondLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
