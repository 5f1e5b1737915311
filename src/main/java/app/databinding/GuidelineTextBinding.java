/*
 * Holds a ConstraintLayout root together with a guideline and two text views, exposing all of them
 * as final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class GuidelineTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Keeps the references exactly as passed, with no check on how the guideline and the two texts
     * relate to the root.
     */
    public GuidelineTextBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
