/*
 * Keeps a ConstraintLayout root together with five text views and one divider View, all supplied
 * to the constructor rather than looked up here. Every field is final, so a binding always refers
 * to the views it was built with.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Several parameters share the AppCompatTextView type, so passing two in swapped order still
     * compiles but leaves the fields pointing at the wrong views.
     */
    public DetailRowsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView dateText, @NonNull View divider) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
