/*
 * Pairs a ConstraintLayout root with one text view so both are reachable through final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Assigns both references unchanged; no check ties the label to the root.
     */
    public LabelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
