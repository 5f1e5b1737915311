/*
 * Wraps a ConstraintLayout root and a single AppCompatTextView that the caller has already located
 * and passes to the constructor; getRoot returns that same root.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Returns the exact root given at construction, which is how ViewBinding callers reach the
     * whole layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
