/*
 * Holds typed references to the two language labels of a language switch, supplied through the
 * constructor. No inflation or lookups happen here.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of switch_language_button: the TH and EN labels.
 */
public final class SwitchLanguageButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvEN;

    @NonNull
    public final AppCompatTextView tvTH;

    /**
     * tvEN comes before tvTH in the parameters; both have the same type, so a swapped call
     * compiles and binds them the wrong way round.
     */
    public SwitchLanguageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvEN, @NonNull AppCompatTextView tvTH) {
        this.rootView = rootView;
        this.tvEN = tvEN;
        this.tvTH = tvTH;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
