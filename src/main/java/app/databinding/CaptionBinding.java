/*
 * Holds a ConstraintLayout root and the single text view inside it, so callers reach both through
 * fields instead of repeated view lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView caption;

    public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    /**
     * Returns the same layout passed to the constructor; the text view is not involved.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
